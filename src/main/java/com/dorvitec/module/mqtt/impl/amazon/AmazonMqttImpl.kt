/*
 * Connects to an AWS IoT MQTT broker with a PKCS12 client certificate and feeds the broker's
 * callbacks into BaseMqtt's status and message handling. The class is its own connection status
 * listener. connectMqtt only starts the attempt, and each later state arrives in onStatusChanged.
 * On Connected, it subscribes again to every topic in model.subTopics before announcing the
 * status. Subscription results reach the caller's block, and incoming payloads go to
 * updateReceiveMessage. Every catch that reports a crash shares fireBaseReportOnce, so each such
 * site sends at most one crash report per instance.
 */
package com.dorvitec.module.mqtt.impl.amazon

import app.debug.DebugLogger
import app.core2.AppContext
import app.core2.DebugFlags
import app.logging.FileLog
import app.logging.LogConfig
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback
import com.dorvitec.module.mqtt.IMqtt
import com.dorvitec.module.mqtt.MqttModel
import com.dorvitec.module.mqtt.MqttParamsBean
import com.dorvitec.module.mqtt.impl.BaseMqtt
import java.io.ByteArrayInputStream
import java.security.KeyStore

/**
 * The model supplies the certificate bytes, password and topic list each time they are needed,
 * while params supplies only the endpoint when the manager is built.
 */
class AmazonMqttImpl(private val model: MqttModel, private val params: MqttParamsBean) : BaseMqtt(),
    AWSIotMqttClientStatusCallback {

    /** The failure sites already reported to the crash log, one bit each. */
    private var fireBaseReportOnce = 0

    //AWS mqtt链接的初始化 设置连接参数和最大重连次数
    private val mqttManager = AWSIotMqttManager(model.clientId, params.endpoint).apply {
        i = true
        q = false
        j = 4
        k = 16
        //最大重连次数配置 默认值的两倍
        val time = AWSIotMqttManager.E * 2
        // The doubled value must be positive or exactly -1, or building this class throws
        // IllegalArgumentException. For example, AWSIotMqttManager.E of 3 gives 6 and passes,
        // while 0 gives 0 and throws.
        if (time <= 0 && time != -1) {
            throw IllegalArgumentException("Max reconnection attempts must be postive or -1")
        }
        m = time
    }


    override fun connectMqtt(host: String?, port: Int?): Boolean {
        // KeyStore.getInstance sits outside the try, so a failure here propagates to the caller
        // instead of returning false.
        val keystore = KeyStore.getInstance("PKCS12")
        try {
            // The bytes are cloned so loading works on a copy of the model's array. A null array
            // makes ByteArrayInputStream throw, and that lands in the catch and returns false, as
            // a wrong password does.
            val inputStream = ByteArrayInputStream(model.p12InputStream?.clone())
            keystore.load(inputStream, model.p12Password.toCharArray())
            // The custom address is applied only when the host is non-blank and the port is
            // present; otherwise connect runs without assigning them.
            if (host?.isNotBlank() == true && port != null) {
                //使用自定义的地址和端口
                mqttManager.t = host
                mqttManager.u = port
                mqttManager.connect(keystore, this)
            } else {
                mqttManager.connect(keystore, this)
            }

            // Reaching here means connect returned without throwing. The real outcome comes later
            // through onStatusChanged, because this object is passed as the status callback.
            val msg = "MQTT: AmazonMqttImpl: connect"
            var err = ""
            // err only copies msg when debug is on, so the file line carries the same text either
            // way.
            if (DebugFlags.isDebug) {
                DebugLogger.log("$msg (${Thread.currentThread()})")
                err = msg
            }
            if (LogConfig.isEnabled()) {
                FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = "MQTT: AmazonMqttImpl: connect err"
            var err = ""
            if (DebugFlags.isDebug) {
                DebugLogger.log("$msg (${Thread.currentThread()})")
                err = msg
            }
            if (LogConfig.isEnabled()) {
                FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
            }

            // Only the first connect failure is sent to the crash log; later ones are still
            // printed and logged.
            if ((fireBaseReportOnce and 1) == 0) {
                fireBaseReportOnce = fireBaseReportOnce or 1
                AppContext.sessionHolder?.recordCrash(e)
            }
            return false
        }

        return true
    }


    override fun disconnectMqtt() {
        try {
            // Any Throwable from this call is caught, logged and printed. It never propagates and
            // is never sent to the crash log.
            mqttManager.b()
            val msg = "MQTT: AmazonMqttImpl: disconnect"
            var err = ""
            if (DebugFlags.isDebug) {
                DebugLogger.log("$msg (${Thread.currentThread()})")
                err = msg
            }
            if (LogConfig.isEnabled()) {
                FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
            }
        } catch (e: Throwable) {
            val msg = "MQTT: AmazonMqttImpl: disconnect err"
            var err = ""
            if (DebugFlags.isDebug) {
                DebugLogger.log("$msg (${Thread.currentThread()})")
                err = msg
            }
            if (LogConfig.isEnabled()) {
                FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
            }
            e.printStackTrace()
        }

    }

    /**注册订阅后直接返回true，订阅结果通过block回调**/
    override fun startSubscriptionTopical(topic: String, block: (Boolean) -> Unit): Boolean {
        // Registration itself is not inside a try, so an exception from subscribeToTopic reaches
        // the caller. The true returned below only means the request was issued, and QOS0 asks for
        // at-most-once delivery.
        mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0,
            object : AWSIotMqttSubscriptionStatusCallback {
                override fun onSuccess() {
                    try {
                        // block runs before logging, so if it throws, the success line is skipped
                        // and the catch reports it under bit 2.
                        block.invoke(true)
                        val msg = "MQTT: AmazonMqttImpl: startSubscriptionTopical"
                        var err = ""
                        if (DebugFlags.isDebug) {
                            DebugLogger.log("$msg (${Thread.currentThread()})")
                            err = msg
                        }
                        if (LogConfig.isEnabled()) {
                            FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
                        }
                    } catch (e: Exception) {
                        val msg = "MQTT: AmazonMqttImpl: startSubscriptionTopical err"
                        var err = ""
                        if (DebugFlags.isDebug) {
                            DebugLogger.log("$msg (${Thread.currentThread()})")
                            err = msg
                        }
                        if (LogConfig.isEnabled()) {
                            FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
                        }

                        if ((fireBaseReportOnce and 2) == 0) {
                            fireBaseReportOnce = fireBaseReportOnce or 2
                            AppContext.sessionHolder?.recordCrash(e)
                        }
                        e.printStackTrace()
                    }

                }

                override fun onFailure(exception: Throwable?) {
                    // The exception argument is never logged. The same text is written whether or
                    // not block throws, and only a throwing block triggers the bit 4 report.
                    val okTxt = "MQTT: AmazonMqttImpl: startSubscriptionTopical onFailure"

                    try {
                        block.invoke(false)
                        var err = ""
                        if (DebugFlags.isDebug) {
                            DebugLogger.log("$okTxt (${Thread.currentThread()})")
                            err = okTxt
                        }
                        if (LogConfig.isEnabled()) {
                            FileLog.write("${if (err.isNotBlank()) err else okTxt} (${Thread.currentThread()})")
                        }
                    } catch (e: Exception) {
                        var err = ""
                        if (DebugFlags.isDebug) {
                            DebugLogger.log("$okTxt (${Thread.currentThread()})")
                            err = okTxt
                        }
                        if (LogConfig.isEnabled()) {
                            FileLog.write("${if (err.isNotBlank()) err else okTxt} (${Thread.currentThread()})")
                        }

                        if ((fireBaseReportOnce and 4) == 0) {
                            fireBaseReportOnce = fireBaseReportOnce or 4
                            AppContext.sessionHolder?.recordCrash(e)
                        }
                        e.printStackTrace()
                    }

                }

            }, AWSIotMqttNewMessageCallback { topicName, data ->
                //收到的数据交给platform处理
                try {
                    // A throw from BaseMqtt's handler is logged, printed and reported once under
                    // bit 8, and does not leave this callback.
                    updateReceiveMessage(topicName, data)
                    val msg = "MQTT: AmazonMqttImpl: updateReceiveMessage"
                    var err = ""
                    if (DebugFlags.isDebug) {
                        DebugLogger.log("$msg (${Thread.currentThread()})")
                        err = msg
                    }
                    if (LogConfig.isEnabled()) {
                        FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = "MQTT: AmazonMqttImpl: updateReceiveMessage err"
                    var err = ""
                    if (DebugFlags.isDebug) {
                        DebugLogger.log("$msg (${Thread.currentThread()})")
                        err = msg
                    }
                    if (LogConfig.isEnabled()) {
                        FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
                    }

                    if ((fireBaseReportOnce and 8) == 0) {
                        fireBaseReportOnce = fireBaseReportOnce or 8
                        AppContext.sessionHolder?.recordCrash(e)
                    }
                }
            }
        )
        return true
    }

    override fun unSubscriptionTopical(topic: String?): Boolean {
        // The super call runs before the manager call and is not undone if the manager throws.
        super.unSubscriptionTopical(topic)

        try {
            // Any exception becomes false, with no logging or crash report.
            mqttManager.unsubscribeTopic(topic)
        } catch (e: Exception) {

            e.printStackTrace()

            return false
        }

        return true

    }


    private fun autoSubUserTop() {
        //自动订阅的主题
        clearAllSubscriptionTopical()
        model.subTopics?.forEach {
            subscriptionTopical(it)
        }
    }

    override fun isBaseTopic(topic: String): Boolean {
        // Unlike autoSubUserTop, this reads subTopics without a null check.
        return model.subTopics.contains(topic)
    }

    /**
     * This transport does nothing here.
     */
    override fun pushMessage() {}

    /**AWS连接状态回调 转换为MqttStatus后通知**/
    override fun onStatusChanged(
        status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus?,
        throwable: Throwable?
    ) {
        // A null status maps to null and is dropped below without notifying anyone.
        val currentStatus = when (status) {
            null -> null
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting -> IMqtt.MqttStatus.Connecting
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected -> {
                //通知app 自动订阅
                autoSubUserTop()
                IMqtt.MqttStatus.Connected
            }
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost -> IMqtt.MqttStatus.ConnectionLost
            AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting -> IMqtt.MqttStatus.Reconnecting
        }
        if (currentStatus != null) {
            try {
                updateMqttStatus(currentStatus)
                val msg = "MQTT: AmazonMqttImpl: updateMqttStatus suc"
                var err = ""
                if (DebugFlags.isDebug) {
                    DebugLogger.log("$msg (${Thread.currentThread()})")
                    err = msg
                }
                if (LogConfig.isEnabled()) {
                    FileLog.write("${if (err.isNotBlank()) err else msg} (${Thread.currentThread()})")
                }
            } catch (e: Exception) {
                // Unlike the other catch blocks, a status update failure is printed but not
                // written to the debug or file log.
                e.printStackTrace()
                // Bit 16 marks status update failures, separate from the message callback.
                if ((fireBaseReportOnce and 16) == 0) {
                    fireBaseReportOnce = fireBaseReportOnce or 16
                    AppContext.sessionHolder?.recordCrash(e)
                }
            }
        }
    }
}
