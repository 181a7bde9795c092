package api

import com.google.gson.reflect.TypeToken
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiBean
import com.dorvitec.module.mqtt.MqttModel

/**
 * MQTT 配置单条结果 JSON 类型。
 */
public class MqttResultType : TypeToken<DorvitecApiBean.Result<MqttModel>>() {
}
