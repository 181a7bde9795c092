/*
 * Runs one holder action chosen by viewType: 0 yields two fifths of the player height (a 500 px
 * player gives 200, no player gives 0), and any other value logs a preview play click.
 */
package app.recipe.ui

import app.support.trackClickEvent

class DetailsFunction(
    val holder: RecipeDetailsHolder,
    val viewType: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (viewType) {
            0 -> holder.player?.run { height * 2 / 5 } ?: 0
            else -> {
                holder.itemView.context.trackClickEvent(
                    "recipedt_previewvideo_play_click",
                    "recipe_id" to holder.recipeId
                )
                Unit
            }
        }
    }
}
