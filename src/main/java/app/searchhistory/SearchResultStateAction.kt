/*
 * Switches the hint views of the search result screen, with the mode fixed at construction. Mode 0
 * hides the title, image and retry button, and leaves the progress bar and the list as they are.
 * Any other mode fills the title and image with the no-result text and icon and shows them with
 * the retry button. It also hides the list and progress bar and marks the refresher's refresh as
 * completed.
 */
package app.searchhistory

import com.dorvitec.module.android.mvvm.binding.get
import log.Logger2
import app.support.TextViewHelper
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentSearchResultBinding
import com.dorvitec.ui.module.search.SearchResultFragment

/**
 * Mode 0 hides the hint views, any other mode shows the empty result hint with a retry button.
 */
class SearchResultStateAction(val fragment: SearchResultFragment, val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                with(fragment) {
                    // This branch never changes the progress bar or the list, so the caller
                    // decides whether those are visible.
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).titleText)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).backImage)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).retryBtn)
                }
            }
            else -> {
                with(fragment) {
                    Logger2.log("show Empty Hint")
                    (binding.get() as FragmentSearchResultBinding).titleText.setText(R.string.no_search_result_string)
                    (binding.get() as FragmentSearchResultBinding).backImage.setImageResource(R.mipmap.icon_empty_content)
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).progressBar)
                    TextViewHelper.show((binding.get() as FragmentSearchResultBinding).backImage)
                    TextViewHelper.show((binding.get() as FragmentSearchResultBinding).titleText)
                    TextViewHelper.show((binding.get() as FragmentSearchResultBinding).retryBtn)
                    val retryBtn = (binding.get() as FragmentSearchResultBinding).retryBtn
                    // The click handler is attached again on every call. Mode 2 falls to the else
                    // branch of SearchResultCallback, which reloads the list and scrolls to the
                    // top.
                    TextViewHelper.setOnClickAction(retryBtn, null, SearchResultCallback(fragment, 2))
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).rootLayout.recyclerView)
                    // After the hint is set up, the pull-to-refresh indicator is finished on the
                    // next line, so it does not keep spinning over the empty result.
                    TextViewHelper.hide((binding.get() as FragmentSearchResultBinding).progressBar)
                    (binding.get() as FragmentSearchResultBinding).rootLayout.refresher.refreshCompleted()
                }
            }
        }
    }
}
