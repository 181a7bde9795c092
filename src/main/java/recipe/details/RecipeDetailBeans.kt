/*
 * Pairs one recipe's API details with the ingredient rows that the detail list shows.
 */
package recipe.details

import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.ui.module.recipe_details.beans.IngredientsBean

data class RecipeDetailBeans(
    var apiBean: ApiRecipeDetailsBean,
    var ingredientsBeans: ArrayList<IngredientsBean>,
)
