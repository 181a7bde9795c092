/*
 * Runtime Type for a bare ApiRecipeDetailsBean, letting Gson parse unwrapped recipe detail JSON.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiRecipeDetailsBean

class RecipeDetailsCacheTypeToken : TypeToken<ApiRecipeDetailsBean?>()
