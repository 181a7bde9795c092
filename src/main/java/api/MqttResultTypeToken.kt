/*
 * Captures a Result of MqttBaseBean with a star-projected payload, which Gson receives as a
 * wildcard type.
 */
package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.api.bean.mqtt.MqttBaseBean
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean

class MqttResultTypeToken : TypeToken<DorvitecApiBean.Result<MqttBaseBean<*>?>?>()
