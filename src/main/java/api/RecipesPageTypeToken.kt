/*
 * Captures a Page of nullable ApiRecipesBean items as a runtime Type for Gson.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class RecipesPageTypeToken : TypeToken<DorvitecApiBean.Page<ApiRecipesBean?>?>()
