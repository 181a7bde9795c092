/*
 * Lets the user type a keyword and opens a results page for it, with history data held in a
 * SearchHistoryViewModel. onSaveState does the view setup: it gives the search field the IME
 * search action, text-change and click actions, focus and the soft keyboard. initData observes the
 * history LiveData. onPreShow starts a reload of that data unless LiveDataUtils says to skip it.
 * startSearch builds the Intent that opens SearchResultFragment inside FragmentContainerActivity
 * and hands it to SearchHistoryTextAction rather than starting it itself.
 */
package com.dorvitec.ui.module.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.DeferredFactory
import app.ui.callbacks.ObserverDispatcher
import app.view.OnViewClickListener
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentSearchHistoryBinding
import app.util.LazyUtils
import app.h5.ServiceSupplier
import app.ui.SelsariaConnector
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import livedata.LiveDataUtils
import app.analytics.util.AppUtils
import searchhistory.Listener
import app.searchhistory.reloadHistory
import app.searchhistory.SearchHistoryActions
import app.searchhistory.SearchHistoryViewModel
import app.searchhistory.SearchHistoryTextAction
import app.support.TextViewHelper

class SearchHistoryFragment : BaseBindingFragment<FragmentSearchHistoryBinding>(), OnViewClickListener {

    /**
     * Every read casts the value to SearchHistoryViewModel, so the factory must yield that type or
     * onPreShow and initData throw ClassCastException.
     */
    val viewModel = lazy(DeferredFactory(this, 17))

    val historyItems = LazyUtils.create(ServiceSupplier(27))

    val historyViews = LazyUtils.create(ServiceSupplier(28))

    val lifecycleHelper = AppUtils.registerBindingResult(this)

    fun startSearch(text: String?, isHistory: Boolean) {
        // Null or blank text such as "   " does nothing: the field keeps focus and no page opens.
        if (text != null && !text.isBlank()) {
            mBinding.getBinding().searchEdit.clearFocus()
            val context = requireContext()
            // The finished Intent goes to this action at the end instead of being started here.
            val intentBlock = SearchHistoryTextAction(this, text, 1)
            // Opens the result page inside FragmentContainerActivity
            val bundle = Bundle()
            // These keys must match the argument delegates in SearchResultFragment: DORVITEC_PARAMS_1
            // is the keyword and DORVITEC_PARAMS_2 is the history flag.
            bundle.putString("DORVITEC_PARAMS_1", text)
            bundle.putBoolean("DORVITEC_PARAMS_2", isHistory)
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", SearchResultFragment::class.java)
            intent.putExtra("KEY_FRAGMENT_ARGUMENTS", bundle)
            intentBlock.invoke(intent)
        }
    }

    override fun onPreShow() {
        val historyViewModel = viewModel.value as SearchHistoryViewModel
        val liveData = historyViewModel.historyLiveData
        // When shouldSkipLoad returns true, no reload starts and the current data stays.
        if (LiveDataUtils.shouldSkipLoad(liveData)) {
            return
        }
        // Launching in viewModelScope ties the reload to the view model's lifetime. It is
        // cancelled when the view model is cleared, not when this view goes away.
        historyViewModel.viewModelScope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT,
        ) { reloadHistory(liveData.value, historyViewModel) }
    }

    override fun handleClick(view: View) {
    }

    override fun hasLoadingView(): Boolean {
        return false
    }

    override fun hasWrapperLayout(): Boolean {
        return false
    }

    override fun onClick(view: View) {
        LiveDataUtils.handleClick(this, view)
    }

    override fun onPause() {
        super.onPause()
        val window = requireActivity().window
        SelsariaConnector.setupWindow(window, mBinding.getBinding().root)
    }

    override fun onSaveState(inState: Bundle?) {

        setActivityTitle("")

        val etSearch = mBinding.getBinding().searchEdit
        // The search action together with setSingleLine makes Enter fire an editor action for
        // Listener instead of inserting a line break.
        etSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        etSearch.setSingleLine()
        etSearch.setOnEditorActionListener(
            Listener(this)
        )

        TextViewHelper.afterTextChanged(mBinding.getBinding().searchEdit, SearchHistoryActions(this, 0))

        TextViewHelper.makeInvisible(mBinding.getBinding().emptyImage)

        // Focus the search field and bring up the soft keyboard
        val window = requireActivity().window
        val searchField: View = mBinding.getBinding().searchEdit
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window gains focus, and
        // requestFocus puts typing into the search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        searchField.requestFocus()

        TextViewHelper.setOnClickAction(mBinding.getBinding().clearLayout, null, SearchHistoryActions(this, 1))

        TextViewHelper.setOnClickAction(mBinding.getBinding().emptyImage, null, SearchHistoryActions(this, 2))

        TextViewHelper.setOnClickAction(mBinding.getBinding().emptyText, null) { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    override fun initData() {
        // historyLiveData is itself read through value, and that inner object is what gets
        // observed; onPreShow passes the same inner value to reloadHistory.
        val liveData = (viewModel.value as SearchHistoryViewModel).historyLiveData.value
        val owner: LifecycleOwner? = viewLifecycleOwner
        val observer = ObserverDispatcher(this, 5)
        // Without a view lifecycle the observer is attached with observeForever, which LiveData
        // never removes on its own. Otherwise it is dropped when the view is destroyed.
        if (owner == null) {
            liveData.observeForever(observer)
            return
        }
        liveData.observe(owner, observer)
    }
}
