/*
 * Obtains an MQTT model from AppApi, attaches its P12 certificate bytes, parses connection
 * parameters from the user's dictionary settings and hands both to the listener. An exception ends
 * the loop; a token-expiry exception destroys the helper, and an API error may launch a fresh
 * retry run on creator.scope that waits three seconds per pass. The helper's pendingCount is
 * shared by every run in one chain and limits the retries. When no retry is launched, a missing
 * model or missing parameters are reported through onCreateIMqttError and the helper is destroyed.
 */
package app.mqtt

import android.util.Log
import api.AppApi
import app.core2.AppContext
import app.core2.DebugFlags
import log.Logger2
import bluetooth.pair.ApiDictHelper
import bluetooth.pair.MqttParamsToken
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecApiError
import com.dorvitec.module.base.dorvitec.api.bean.DorvitecTokenExpiredException
import com.dorvitec.module.mqtt.MqttHelper
import com.dorvitec.module.mqtt.MqttModel
import com.dorvitec.module.mqtt.MqttParamsBean
import app.mqtt2.SessionManager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fetches the MQTT model, downloads its P12 certificate and reports the result,
 * together with the MQTT connection parameters, to the listener.
 */
internal class MqttModelCreator(private val listener: MqttHelper.MqttModelListener,
                                creator: MqttHelperImpl,
                                private val isRetry: Boolean
) {
    val creator = creator
    suspend fun run() {
        // 使用常量保证日志统一
        val tag = "MQTT"
        var model: MqttModel? = null
        val retryNumber = 3
        var times = 0
        try{
            // A null model returned without an exception starts another pass, up to three in
            // total; in a first run these passes follow one another with no delay.
            while (model == null && retryNumber > times) {
                if (isRetry) {
                    creator.pendingCount++
                    // Wait before retrying.
                    delay(3000L)
                } else {
                    // First request
                    creator.pendingCount = 0
                }
                Log.d(tag, "Api get MqttModel...")
                model = AppApi.applyMqttCert()
                Log.d(tag, "down P12...")
                model?.p12InputStream = model?.p12Url?.let {
                    creator.loadCertBytes(it)
                }
                Log.d(tag, "down P12 end ")

                times++
            }
        } catch (e: Throwable) {
            if (DebugFlags.a || DebugFlags.b)
                e.printStackTrace()
            Log.d(tag, "error")
            model = null
            // destroy runs first. A retry may still follow if the exception is also a
            // DorvitecApiError.
            if (e is DorvitecTokenExpiredException) {
                creator.destroy()
            }
            // For example, the first run leaves pendingCount at 0, so an API error launches a
            // retry. Each retry pass raises the count to 1, 2 and then 3, and an API error seen at
            // 3 falls through to the error report.
            if (e is DorvitecApiError && creator.pendingCount < 3) {
                // 重试
                creator.scope.launch { MqttModelCreator(listener = listener, creator = creator, isRetry = true).run() }
                return
            }
        }
        // MQTT connection parameters from the dictionary settings
        val params = SessionManager2.getUserSettings()
            ?.let { ApiDictHelper.findDictBean("mqtt_conn_param", it) }
            ?.let { it.dictValue?.let { it -> Logger2.stringify(it) } }
            ?.let { AppContext.getGson().fromJson<MqttParamsBean>(it, MqttParamsToken().type) }
        // 通知监听器
        if (model != null && params != null) {
            Log.d(tag, "on Create Mqtt success!!!isCreated!!!")
            try {
                // A listener that throws is reported with a new exception that carries only the
                // original message.
                listener.onCreateIMqtt(model, params)
            } catch (cause: Exception) {
                cause.printStackTrace()
                Log.e(tag, "on Create Mqtt Error!!! exception")
                listener.onCreateIMqttError(Exception(cause.message.toString()))
                creator.destroy()
            }
        } else {
            Log.d(tag, "on Create Mqtt Error!!!isCreated!!!")
            listener.onCreateIMqttError(Exception("model is " + model + " , " + "params is " + params))
            creator.destroy()
        }
    }
}
