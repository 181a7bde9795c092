// Stand-in for the AWS IoT SDK's AWSIotMqttManager (no registry here serves it). It hands the MQTT
// work on to Eclipse Paho: connects over TLS with the client certificate of the given KeyStore
// (plain TCP on port 1883 or to a broker on this machine, as a local broker offers), subscribes,
// routes messages to the topic callbacks and reconnects with a growing delay after a lost
// connection. The one-letter fields keep the names that the callers set.
package com.amazonaws.mobileconnectors.iot

import android.util.Log
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.MqttTopic
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class AWSIotMqttManager(val clientId: String, val endpoint: String) {

    /** Reconnects by itself after a lost connection. */
    @JvmField
    var i = true

    /** Asks the broker for a clean session on each connection. */
    @JvmField
    var q = true

    /** First reconnect delay, in seconds; it doubles after each failed try. */
    @JvmField
    var j = 1

    /** Longest reconnect delay, in seconds. */
    @JvmField
    var k = 128

    /** Reconnect tries before giving up, or -1 for no limit. */
    @JvmField
    var m = E

    /** Broker host. */
    @JvmField
    var t: String? = endpoint

    /** Broker port. */
    @JvmField
    var u = 8883

    private class Subscription(
        val qos: AWSIotMqttQos,
        val status: AWSIotMqttSubscriptionStatusCallback?,
        val callback: AWSIotMqttNewMessageCallback,
    )

    private val topics = ConcurrentHashMap<String, Subscription>()
    private val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "aws-iot-mqtt").apply { isDaemon = true } }

    @Volatile
    private var client: MqttAsyncClient? = null
    private var keyStore: KeyStore? = null
    private var statusCallback: AWSIotMqttClientStatusCallback? = null
    private var closedByUser = false
    @Volatile
    private var tries = 0
    @Volatile
    private var delaySeconds = 0

    @Synchronized
    fun connect(keyStore: KeyStore, statusCallback: AWSIotMqttClientStatusCallback) {
        closeClient()
        this.keyStore = keyStore
        this.statusCallback = statusCallback
        closedByUser = false
        tries = 0
        delaySeconds = j
        open(false)
    }

    /** Disconnects and stops reconnecting; true when a connection was closed. */
    @Synchronized
    fun b(): Boolean {
        closedByUser = true
        return closeClient()
    }

    fun subscribeToTopic(
        topic: String,
        qos: AWSIotMqttQos,
        statusCallback: AWSIotMqttSubscriptionStatusCallback?,
        callback: AWSIotMqttNewMessageCallback,
    ) {
        val subscription = Subscription(qos, statusCallback, callback)
        topics[topic] = subscription
        val current = client
        if (current != null && current.isConnected) {
            subscribe(current, topic, subscription)
        }
        // Otherwise it is subscribed once the connection is up.
    }

    fun unsubscribeTopic(topic: String?) {
        requireNotNull(topic) { "topic is null" }
        topics.remove(topic)
        val current = client ?: throw MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED.toInt())
        current.unsubscribe(topic)
    }

    @Synchronized
    private fun open(reconnecting: Boolean) {
        if (closedByUser) return
        val host = t ?: endpoint
        val plain = u == 1883 || runCatching { java.net.InetAddress.getByName(host).isLoopbackAddress }.getOrDefault(false)
        val uri = if (plain) "tcp://$host:$u" else "ssl://$host:$u"
        val options = MqttConnectOptions().apply {
            isCleanSession = q
            keepAliveInterval = 60
            isAutomaticReconnect = false
            if (!plain) socketFactory = tlsContext().socketFactory
        }
        report(if (reconnecting) AWSIotMqttClientStatus.Reconnecting else AWSIotMqttClientStatus.Connecting, null)
        val mqtt = try {
            MqttAsyncClient(uri, clientId, MemoryPersistence())
        } catch (e: MqttException) {
            report(AWSIotMqttClientStatus.ConnectionLost, e)
            return
        }
        client = mqtt
        mqtt.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) = onLost(mqtt, cause)

            override fun messageArrived(topic: String, message: MqttMessage) {
                for ((filter, subscription) in topics) {
                    if (MqttTopic.isMatched(filter, topic)) subscription.callback.onMessageArrived(topic, message.payload)
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Log.d(TAG, "delivered message ${token?.messageId}")
            }
        })
        try {
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    if (mqtt !== client) {
                        // A newer connect or a disconnect replaced this client meanwhile.
                        discard(mqtt)
                        return
                    }
                    tries = 0
                    delaySeconds = j
                    for ((topic, subscription) in topics) subscribe(mqtt, topic, subscription)
                    report(AWSIotMqttClientStatus.Connected, null)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    if (mqtt !== client) {
                        discard(mqtt)
                        return
                    }
                    if (reconnecting) retry(exception) else report(AWSIotMqttClientStatus.ConnectionLost, exception)
                }
            })
        } catch (e: MqttException) {
            if (reconnecting) retry(e) else report(AWSIotMqttClientStatus.ConnectionLost, e)
        }
    }

    private fun onLost(lost: MqttAsyncClient, cause: Throwable?) {
        if (lost !== client) return
        Log.w(TAG, "connection lost", cause)
        retry(cause)
    }

    /** Schedules the next reconnect, or reports the connection lost when none is left. */
    @Synchronized
    private fun retry(cause: Throwable?) {
        if (closedByUser) return
        if (!i || (m != -1 && tries >= m)) {
            report(AWSIotMqttClientStatus.ConnectionLost, cause)
            return
        }
        tries++
        val delay = delaySeconds.toLong()
        delaySeconds = minOf(delaySeconds * 2, k)
        report(AWSIotMqttClientStatus.Reconnecting, cause)
        scheduler.schedule(Runnable {
            synchronized(this) { closeClient() }
            open(true)
        }, delay, TimeUnit.SECONDS)
    }

    private fun subscribe(mqtt: MqttAsyncClient, topic: String, subscription: Subscription) {
        val listener = object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                subscription.status?.onSuccess()
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                subscription.status?.onFailure(exception)
            }
        }
        try {
            mqtt.subscribe(topic, subscription.qos.value, null, listener)
        } catch (e: MqttException) {
            subscription.status?.onFailure(e)
        }
    }

    /** TLS with the KeyStore's key as client certificate; without it when the key can't be read. */
    private fun tlsContext(): SSLContext {
        val keyManagers = try {
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
                init(keyStore, CharArray(0))
            }.keyManagers
        } catch (e: GeneralSecurityException) {
            Log.w(TAG, "client certificate unavailable: ${e.message}")
            null
        }
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }

    private fun closeClient(): Boolean {
        val current = client ?: return false
        client = null
        return discard(current)
    }

    /** Disconnects and closes a client; one still connecting is closed when its connect ends. */
    private fun discard(mqtt: MqttAsyncClient): Boolean = try {
        val wasConnected = mqtt.isConnected
        if (wasConnected) mqtt.disconnectForcibly(1000L)
        mqtt.close()
        wasConnected
    } catch (e: MqttException) {
        Log.d(TAG, "client not closed yet: ${e.message}")
        false
    }

    private fun report(status: AWSIotMqttClientStatus, cause: Throwable?) {
        statusCallback?.onStatusChanged(status, cause)
    }

    companion object {
        private const val TAG = "AWSIotMqttManager"

        /** Default count of reconnect tries. */
        const val E = 10
    }
}
