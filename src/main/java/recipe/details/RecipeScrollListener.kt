/*
 * Reacts to each scroll of the recipe detail list by updating a ScrollState and reporting to its
 * scrollCallback. It adds dy to scrollOffset, notifies each visible ScrollAwareHolder, and marks
 * the header closed once the first visible row is past the head. It then reports one of two
 * things. Past the head, it sends the first visible row, full alphas and the tab chosen from the
 * section boundaries. While the head shows, it sends row 0, head and title fades computed from the
 * vertical scroll offset, and a tab state based on how much of the head is left.
 */
package recipe.details

import androidx.recyclerview.widget.RecyclerView
import com.dorvitec.dorvitec.databinding.FragmentRecipeDetailsBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1headsBinding
import scrolling.ScrollAwareHolder

internal class RecipeScrollListener(
    /**
     * a [ScrollState] (mode 0)
     */
    private val target: Any,
    private val mode: Int = 0,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                // Mode 0 requires target to be a ScrollState, or this throws ClassCastException.
                val scrollState = this.target as ScrollState
                // scrollOffset only accumulates dy here; the fades below use
                // computeVerticalScrollOffset instead.
                scrollState.scrollOffset += dy

                val adapter = scrollState.adapter
                val layoutManager = adapter.layoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    (recyclerView.findViewHolderForAdapterPosition(i) as? ScrollAwareHolder)?.onParentScrolled()
                }

                var imageAlpha = 1f
                var alpha = 1f
                // HeaderState drops repeated values, so animationFun runs only when the head
                // leaves or returns to the first position.
                adapter.header.update(firstVisibleItemPosition > 0)

                if (firstVisibleItemPosition > 0) {
                    val sectionState =
                        when {
                            // With 2 ingredients and no equipment, ingredientsEnd is 6 and
                            // equipmentsEnd is 7: first rows 1 and 2 give ShowIngredients, and row
                            // 3 gives ShowSteps because 3 is not below 7 - 4 = 3.
                            firstVisibleItemPosition < scrollState.ingredientsEnd - 3 -> TabShowParam.ShowIngredients
                            firstVisibleItemPosition < scrollState.equipmentsEnd - 4 -> TabShowParam.ShowEquipments
                            else -> TabShowParam.ShowSteps
                        }
                    scrollState.scrollCallback?.invoke(firstVisibleItemPosition, imageAlpha, alpha, sectionState)
                } else {
                    // the head is still on screen: fade values follow the scroll offset
                    val scrollY = adapter.recyclerView.computeVerticalScrollOffset()

                    // Each division runs only when start <= scrollY < end, so end - start is
                    // positive; with start 100, end 300 and scrollY 200 the alpha is 0.5, and a
                    // scrollY at or past the end keeps 1.
                    val headFadeStart = adapter.headFadeStart
                    if (scrollY < headFadeStart) {
                        imageAlpha = 0f
                    } else if (scrollY < adapter.headFadeEnd) {
                        imageAlpha = (scrollY - headFadeStart).toFloat() / (adapter.headFadeEnd - headFadeStart)
                    }

                    val titleFadeStart = adapter.titleFadeStart
                    if (scrollY < titleFadeStart) {
                        alpha = 0f
                    } else if (scrollY < adapter.titleFadeEnd) {
                        alpha = (scrollY - titleFadeStart).toFloat() / (adapter.titleFadeEnd - titleFadeStart)
                    }

                    // show ingredients once the head is scrolled under the divider and the tab layout
                    val headCalcHeight = adapter.headHolder?.let { headHolder ->
                        (headHolder.binding as HolderRecipeDetails1headsBinding).root.height - scrollY
                    }
                    // Without a head holder the tab is hidden. Otherwise, a head of 600 with
                    // scrollY 520 leaves 80, which is below a divider of 48 plus a tab layout of
                    // 40, giving ShowIngredients.
                    val sectionState =
                        if (headCalcHeight != null) {
                            headCalcHeight.let {
                                it < (adapter.fragment.bindingImpl.requireBinding() as FragmentRecipeDetailsBinding).dividerView.height +
                                        (adapter.fragment.bindingImpl.requireBinding() as FragmentRecipeDetailsBinding).tabLayout.height
                            }
                        } else {
                            false
                        }.let { isSectionVisible ->
                            if (isSectionVisible) {
                                TabShowParam.ShowIngredients
                            } else {
                                TabShowParam.Hide
                            }
                        }

                    // Row 0 is reported whenever the first position is not above 0, which includes
                    // NO_POSITION (-1) when no row is visible.
                    scrollState.scrollCallback?.invoke(0, imageAlpha, alpha, sectionState)
                }
            }
            // Other modes drove RecyclerView's fast scroller, which is package-private in the
            // library; the app creates mode 0 only.
            else -> Unit
        }
    }
}
