/*
 * Captures the Result wrapper around ApiRecipeDetailsBean, the wrapped form of the two bare recipe
 * detail tokens.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class RecipeDetailsResultTypeToken :
    TypeToken<DorvitecApiBean.Result<ApiRecipeDetailsBean?>?>()
