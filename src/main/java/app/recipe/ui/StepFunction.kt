/*
 * Runs one step-holder action chosen by viewType. 0 logs a video play click with the recipe id and
 * the step index, and is skipped when stepIdIndex is null. Any other value returns half the image
 * scroll height, or 0 without one.
 */
package app.recipe.ui

import app.support.trackClickEvent

internal class StepFunction(
    val holder: RecipeStepViewHolder,
    val viewType: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (viewType) {
            0 -> {
                holder.apply {
                    stepIdIndex?.toInt()?.let {
                        itemView.context.trackClickEvent(
                            "recipestep_video_paly_click",
                            "recipe_id" to recipeId,
                            "step_id" to it
                        )
                    }
                }
                Unit
            }
            else -> (holder.imageScroll?.height ?: 0) / 2
        }
    }
}
