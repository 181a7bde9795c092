package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.core.ObservableResult
import app.core.Resource
import ext.loadEvent
import androidx.lifecycle.MutableLiveData
import livedata.LiveDataUtils
import app.support.forEachView
import app.support.trackScreen
import app.support.uncommit
import app.support.observeWithLoading
import app.ui.callbacks.MultiActionCallback
import bottomsheet.BaseFragment
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar
import events.ObserverListener

abstract class BaseLiveDataFragment : BaseFragment(), ViewConfig, ViewLifecycle {

    val viewDelegate = FragmentViewDelegate()

    /**
     * Observes on viewLifecycleOwner, which throws outside the fragment's view lifetime. Call it
     * only between onCreateView and onDestroyView.
     */
    fun <T> MutableLiveData<T>.observeData(block: (T) -> Unit) {
        LiveDataUtils.observeData(this, viewLifecycleOwner, block)
    }

    /** Observes the request states in [liveData] for the view's lifetime, as [loadEvent] does. */
    fun observeResult(liveData: LiveData<*>, block: (Resource<*>) -> Unit) {
        liveData.loadEvent(viewLifecycleOwner, this, block)
    }

    /**
     * Observes [liveData] for as long as the fragment's view lives: [setup] sets the callbacks of
     * one [ObservableResult] (any value, loading, success, failure...), which each value goes to.
     */
    fun <T> observeData(liveData: LiveData<T>, setup: (ObservableResult) -> Any?) {
        val result = ObservableResult()
        setup(result)
        liveData.observe(viewLifecycleOwner) { result.dispatch(it) }
    }

    fun <T> observe(liveData: LiveData<T>, block: (T) -> Any?) = liveData.observe(viewLifecycleOwner) { block(it) }

    /** Like [observe], skipping null values. */
    fun <T> nonNullObserve(liveData: LiveData<T>, block: (T) -> Any?) =
        LiveDataUtils.observeNonNull(liveData, viewLifecycleOwner, block)

    /**
     * Unlike the dialog bases, these flags are open. A subclass returning true gets a wrapper,
     * toolbar or loading view from the delegate.
     */
    override fun isFakeToolBar(): Boolean {
        return false
    }

    final override fun getToolBar(): DorvitecToolBar? {
        return viewDelegate.getToolBar()
    }

    override fun hasWrapperLayout(): Boolean {
        return false
    }

    override fun hasLoadingView(): Boolean {
        return false
    }

    final override fun inflateContent(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return viewDelegate.createView(this, inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after super so the view and any delegate toolbar already exist.
        super.onViewCreated(view, savedInstanceState)
        viewDelegate.toolBar.forEachView(MultiActionCallback(23))
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        if (viewDelegate.toolBar != null) actionBar?.setDisplayHomeAsUpEnabled(showBackButton())
        if (showTitleBar()) actionBar?.show() else actionBar?.hide()
        // The page's name is kept on the tracked-screen stack for as long as its view lives.
        if (autoTrackEnter()) javaClass.trackScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (autoTrackExit()) javaClass.uncommit()
    }

    /** Whether the page's toolbar shows the back (up) arrow. */
    open fun showBackButton(): Boolean = true

    /** Whether the host activity's title bar shows while this page is up. */
    open fun showTitleBar(): Boolean = true

    /** Whether the page is reported as a screen view once its view exists. */
    open fun autoTrackEnter(): Boolean = true

    /** Whether the page leaves the tracked-screen stack when its view is destroyed. */
    open fun autoTrackExit(): Boolean = true

    final override fun showLoading() {
        viewDelegate.showLoading()
    }

    final override fun hideLoading() {
        viewDelegate.hideLoading()
    }

    fun <T> MutableLiveData<T>.observeWithListener(listener: ObserverListener) {
        observeWithLoading(viewLifecycleOwner, this@BaseLiveDataFragment, listener)
    }
}
