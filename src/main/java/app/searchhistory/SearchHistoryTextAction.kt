/*
 * Binds a history keyword to one of three fragment actions chosen by kind. Kind 0 puts the keyword
 * in the search field, moves the cursor to its end and starts a search. Kind 1 launches the given
 * Intent through the fragment's lifecycleHelper, with a kind-2 instance as the callback. Kind 2
 * saves the keyword and reloads the trimmed history unless a load is already running.
 */
package app.searchhistory

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.dorvitec.dorvitec.databinding.FragmentSearchHistoryBinding
import com.dorvitec.ui.module.search.SearchHistoryFragment
import kotlinx.coroutines.launch
import livedata.LiveDataUtils

class SearchHistoryTextAction(
    private val fragment: SearchHistoryFragment,
    private val text: String,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val holder = fragment.bindingImpl
                val editText = (holder.getBinding() as FragmentSearchHistoryBinding).searchEdit
                editText.setText(text)
                val editText2 = (holder.getBinding() as FragmentSearchHistoryBinding).searchEdit
                // A selection at text.length puts the cursor after the last character, for example
                // at 5 for a five-letter keyword.
                val end = text.length
                editText2.setSelection(end)
                val fragment2 = fragment
                val key = text
                fragment2.startSearch(key, true)
            }

            1 -> {
                // p1 must be an Intent here; any other value fails the cast with
                // ClassCastException.
                val data = p1 as Intent
                val text4 = text
                // Once the launched intent returns, save the keyword and reload the history
                val lifecycleCallback = SearchHistoryTextAction(fragment, text4, 2)
                fragment.lifecycleHelper.launch(data, lifecycleCallback)
            }

            else -> {
                val viewModel = fragment.viewModel.value as SearchHistoryViewModel
                val liveData = viewModel.historyLiveData.value
                val isLoading = LiveDataUtils.isLoading(liveData)
                // A running load blocks this save, so the keyword is not recorded in that case.
                if (!isLoading) {
                    viewModel.viewModelScope.launch {
                        saveAndReload(liveData, viewModel, text)
                    }
                }
            }
        }
    }
}
