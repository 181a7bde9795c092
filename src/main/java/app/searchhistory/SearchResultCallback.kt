/*
 * Routes one value-taking callback of the search result screen to one of three jobs, chosen by the
 * mode fixed at construction. Mode 0 sends a search tracking event with the result count. Mode 1
 * switches the screen between its empty-history hint and its result list. Any other mode reloads
 * the list and scrolls it to the top. SearchResultStateAction creates the mode 2 instance for its
 * retry button. Every view access casts the fragment's binding to FragmentSearchResultBinding, so
 * the binding must hold that type whenever this runs.
 */
package app.searchhistory

import com.dorvitec.module.android.mvvm.binding.get
import log.Logger2
import app.nested.layout.HistoryState
import app.support.CommonUtils
import app.support.TextViewHelper
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentSearchResultBinding
import com.dorvitec.ui.module.search.SearchResultFragment

/**
 * Callback shared by the search result screen.
 * Mode 0 reports the search event, mode 1 shows the list state, any other mode handles the retry click.
 */
class SearchResultCallback(val fragment: SearchResultFragment, val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The value must be an Int or null, otherwise the cast throws. A null count is
                // sent as 0.
                val count = value as Int?
                val context = fragment.context
                // The context is null when the fragment is not attached, and then no event is
                // sent.
                if (context != null) {
                    CommonUtils.trackClickEvent(
                        context, "search",
                        "search_word" to fragment.searchWords,
                        "search_result" to (count ?: 0),
                        "is_searchhistory" to fragment.is_searchhistory
                    )
                }
            }
            1 -> {
                // Mode 1 needs a non-null HistoryState; a null or any other type makes the cast
                // throw.
                val state = value as HistoryState
                TextViewHelper.hide((fragment.binding.get() as FragmentSearchResultBinding).progressBar)
                val binding = fragment.binding
                // Only the Empty state shows the hint; every other state shows the list.
                if (state == HistoryState.Empty) {
                    Logger2.log("show Empty Hint")
                    (binding.get() as FragmentSearchResultBinding).titleText.setText(R.string.no_history_favourite_string)
                    (binding.get() as FragmentSearchResultBinding).backImage.setImageResource(R.mipmap.history_no_data_icon)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).progressBar)
                    TextViewHelper.show((binding.get() as FragmentSearchResultBinding).backImage)
                    TextViewHelper.show((binding.get() as FragmentSearchResultBinding).titleText)
                    // In the empty-history hint the retry button stays hidden, unlike the empty
                    // search result hint, which shows it.
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).retryBtn)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).rootLayout.recyclerView)
                } else {
                    Logger2.log("show HasAdapter Data")
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).backImage)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).titleText)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).progressBar)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).retryBtn)
                    TextViewHelper.show((binding.get() as FragmentSearchResultBinding).rootLayout.recyclerView)
                }
            }
            else -> {
                with(fragment) {
                    // Starts a fresh load through the view model, then scrolls the list back to
                    // its first item.
                    searchViewModel.load(true)
                    (binding.get() as FragmentSearchResultBinding).rootLayout.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }
}
