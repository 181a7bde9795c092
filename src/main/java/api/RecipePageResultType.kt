package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 菜谱分页结果 JSON 类型。
 */
class RecipePageResultType : TypeToken<DorvitecApiBean.Page<ApiRecipesBean>>()
