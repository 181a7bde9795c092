package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiFoodCategoryBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 食物分类单条结果 JSON 类型。
 */
public class FoodCategoryResultType : TypeToken<DorvitecApiBean.Result<ApiFoodCategoryBean>>() {
}
