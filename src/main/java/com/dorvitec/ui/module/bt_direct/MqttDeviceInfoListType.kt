/*
 * Describes the generic type List<MqttDeviceInfoBean> to Gson, so that a JSON array parses into a
 * list of device info beans with no owner type.
 */
package com.dorvitec.ui.module.bt_direct

import com.dorvitec.api.bean.mqtt.MqttDeviceInfoBean
import com.dorvitec.module.android.utils.GsonParameterizedType
import java.lang.reflect.Type

class MqttDeviceInfoListType : GsonParameterizedType<List<MqttDeviceInfoBean>>() {
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(MqttDeviceInfoBean::class.java)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return List::class.java
    }
}
