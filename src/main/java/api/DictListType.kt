package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.ApiDictBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

/**
 * 字典列表 JSON 类型。
 */
public class DictListType : TypeToken<DorvitecApiBean.ResultList<ApiDictBean>>() {
}
