package com.dorvitec.api

import com.dorvitec.api.bean.ApiDeviceModel
import com.dorvitec.module.android.utils.GsonParameterizedType
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import java.lang.reflect.Type

/**
 * Describes DorvitecApiBean.ResultList<ApiDeviceModel> as a parameterized type, so Gson can parse
 * list responses despite generic erasure.
 */
class DeviceModelListType : GsonParameterizedType<DorvitecApiBean.ResultList<ApiDeviceModel>>() {
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(ApiDeviceModel::class.java)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return DorvitecApiBean.ResultList::class.java
    }
}
