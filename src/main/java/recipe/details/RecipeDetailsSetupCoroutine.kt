/*
 * Binds the back image to closing the activity (handler 5) and the cook button to starting a cook
 * (handler 6).
 */
package recipe.details

import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import util.ViewUtils

fun RecipeDetailsFragment.setupCoroutine() {
    ViewUtils.setOnClick(bindingImpl.binding.backImage, null, RecipeDetailsClickLambda(this, 5))
    ViewUtils.setOnClick(bindingImpl.binding.cookButton, null, RecipeDetailsClickLambda(this, 6))
}
