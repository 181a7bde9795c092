/*
 * Packs three fragment handlers into one Function1, chosen by kind. Kind 0 takes the edited text
 * and toggles emptyImage's visibility. Kind 1 starts clearing the history unless a load is in
 * progress and records a click event. Any other kind empties the search field.
 */
package app.searchhistory

import android.text.Editable
import androidx.lifecycle.viewModelScope
import app.support.CommonUtils
import app.support.TextViewHelper
import com.dorvitec.dorvitec.databinding.FragmentSearchHistoryBinding
import com.dorvitec.ui.module.search.SearchHistoryFragment
import kotlinx.coroutines.launch
import livedata.LiveDataUtils

class SearchHistoryActions(
    private val fragment: SearchHistoryFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Editable?
                val isNotEmpty = if (value.isNullOrBlank()) 1 != 1 else 1 == 1
                val holder = fragment.bindingImpl.getBinding() as FragmentSearchHistoryBinding
                TextViewHelper.setVisible(holder.emptyImage, isNotEmpty)
                return
            }

            1 -> {
                val viewModel = fragment.viewModel.value as SearchHistoryViewModel
                val liveData = viewModel.historyLiveData.value
                val isLoading = LiveDataUtils.isLoading(liveData)
                // Skipping while loading keeps a second operation from overlapping one already
                // running on the same LiveData.
                if (!isLoading) {
                    viewModel.viewModelScope.launch {
                        clearHistory(liveData, viewModel)
                    }
                }
                // The click event is tracked whether or not the clear was launched, as long as the
                // fragment still has a context.
                val context = fragment.context
                if (context != null) {
                    CommonUtils.trackClickEvent(context, "searchhistory_delete_click")
                    return
                } else {
                    return
                }
            }

            else -> {
                // Setting null clears the search field's text.
                val editText = (fragment.bindingImpl.getBinding() as FragmentSearchHistoryBinding).searchEdit
                editText.setText(null as CharSequence?)
                return
            }
        }
    }
}
