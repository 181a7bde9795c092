/*
 * Scroll state shared by the adapter and its listener: section boundaries set by submitBeans (-1
 * until then), the callback and the summed scroll.
 */
package recipe.details

internal class ScrollState(
    internal val adapter: RecipeDetailsAdapter,
) {
    internal var listenerAttached = false

    internal val scrollListener: RecipeScrollListener = RecipeScrollListener(this)
    internal var beansEnd = -1
    internal var ingredientsEnd = -1
    internal var equipmentsEnd = -1

    internal var scrollCallback: RecipeDetailsAnimLambda? = null
    internal var scrollOffset = 0
}
