package bottomsheet

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.base.LifecycleHooks
import app.fragment.fetchOwner
import app.hooks.LifecycleHookDispatcher

/**
 * onCreateView is final, so the layout comes only from inflateContent.
 */
abstract class BaseFragment : Fragment(), LifecycleHooks,BackConfigurable {

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateContent(inflater, container, savedInstanceState)!!
    }

    override fun isBackEnabled(): Boolean = true

    override fun isOverlayEnabled(): Boolean = true

    /**
     * 子类可覆写，返回自己实现的 OnBackPressedCallback。
     * 返回 null 则不注册返回回调。
     */
    open fun createBackCallback(): OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every subclass has the options menu enabled.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. A new one is requested each time the view is created, before the hooks are
        // dispatched.
        createBackCallback()?.let { callback ->
            fetchOwner().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }
        LifecycleHookDispatcher.dispatch(this, this, savedInstanceState, resources)
    }

    override fun initViews() {
        onPreShow()
        initData()
    }

    /**
     * initResources is a fixed no-op, while the other init steps stay overridable.
     */
    final override fun initResources(resources: Resources) = Unit

    override fun initState(savedInstanceState: Bundle?) {
        initViewModel()
        onSaveState(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun initObservers() {
        initObserver()
        observeData()
    }

    /** Creates the screen's view models, first of the set-up steps. */
    open fun initViewModel() = Unit

    /** Sets the views up once they exist, with the state saved before a recreation (or null). */
    open fun onSaveState(savedInstanceState: Bundle?) = Unit

    /** Sets the views up, after [onSaveState]. */
    open fun initView(savedInstanceState: Bundle?) = Unit

    /** Runs once the views are set up, before the screen shows: fills them and starts loading. */
    open fun onPreShow() = Unit

    /** Loads the screen's data, after [onPreShow]. */
    open fun initData() = Unit

    /** Observes the screen's data, once its views are set up. */
    open fun initObserver() = Unit

    /** Observes the screen's data, after [initObserver]. */
    open fun observeData() = Unit

    /**
     * 动态设置标题
     *
     * @param title 标题
     */
    fun setActivityTitle(title: CharSequence) {
        activity?.title = title
    }
}
