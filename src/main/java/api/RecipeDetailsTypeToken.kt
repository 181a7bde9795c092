/*
 * Holds the same bare ApiRecipeDetailsBean type; RecipeDetailFetcher passes this token to Gson.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiRecipeDetailsBean

class RecipeDetailsTypeToken : TypeToken<ApiRecipeDetailsBean?>()
