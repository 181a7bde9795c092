package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiRecipesBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 菜谱分页 JSON 类型。
 */
public class RecipePageTypeToken : TypeToken<DorvitecApiBean.Page<ApiRecipesBean>>() {
}
