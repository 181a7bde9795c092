/*
 * Holds the state shared by MQTT client implementations: registered listeners, the topics to keep
 * subscribed and the last reported status. Subclasses perform the real subscribe in
 * startSubscriptionTopical and report incoming data and status through updateReceiveMessage and
 * updateMqttStatus, which notify a snapshot of the listeners. destroy unsubscribes every topic and
 * clears its lists before disconnecting.
 */
package com.dorvitec.module.mqtt.impl

import com.dorvitec.module.mqtt.IMqtt

abstract class BaseMqtt : IMqtt {

    private val listeners: ArrayList<IMqtt.Listener> = ArrayList()

    /**
     * 保持订阅
     */
    private val topics: ArrayList<String> = ArrayList()

    /**
     * 当前状态
     */
    private var _currentStatus: IMqtt.MqttStatus = IMqtt.MqttStatus.ConnectionLost

    override fun getCurrentStatus():IMqtt.MqttStatus{
        return _currentStatus
    }

    /**
     * A copy is returned so that listeners added or removed inside a callback don't disturb the
     * loop in progress.
     */
    fun getTempListener(): List<IMqtt.Listener> {
        return listeners.toList()
    }

    fun getTopics():MutableList<String>{
        return topics
    }

    /**
     * 执行操作订阅
     */
    abstract fun startSubscriptionTopical(topic: String, block:(Boolean)->Unit):Boolean

    /**
     * 屏蔽订阅主题
     */
    open fun isBaseTopic(topic: String): Boolean {
        return false
    }

    fun doListener(block:IMqtt.Listener.()->Unit){
        for (listener in getTempListener()) {
            block.invoke(listener)
        }
    }
    /**
     * 更新回传数值
     */
    fun updateReceiveMessage(topic: String, data: ByteArray) {
        for (listener in getTempListener()) {
            listener.onTopicMessage(topic, data)
        }
    }

    fun updateMqttStatus(status:IMqtt.MqttStatus) {
        _currentStatus = status
        for (listener in getTempListener()) {
            listener.onMqttStatus(status)
        }
    }

    /**
     * 清空所以订阅信息
     */
     fun clearAllSubscriptionTopical(){
        // The loop runs over a copy because the base unSubscriptionTopical removes entries from
        // topics while the loop is iterating.
        for (topic in topics.toMutableList()) {
            unSubscriptionTopical(topic)
        }
        topics.clear()
    }

    override fun destroy() {
        clearAllSubscriptionTopical()
        listeners.clear()
        topics.clear()
        disconnectMqtt()
    }

    /**
     * 添加订阅回传
     */
    override fun addListener(listener: IMqtt.Listener?) {
        if( listener != null && !listeners.contains(listener)){
            listeners.add(listener)
        }
    }

    /**
     * 移除订阅回传
     */
    override fun removeListener(listener: IMqtt.Listener?) {
        listeners.remove(listener)
    }

    override fun unSubscriptionTopical(topic: String?): Boolean {
        topics.remove(topic)
        return true
    }

    final override fun subscriptionTopical(topic: String?):Boolean {
        if(topic == null)
            return false
        //保持订阅
        if(!topics.contains(topic)) {
            topics.add(topic)
            // 订阅失败时移除已记录的主题
            return startSubscriptionTopical(topic){ isOK ->
                if(!isOK)
                    getTopics().remove(topic)
            }
        }
        // A topic that is already listed counts as subscribed and is not requested again.
        return true
    }

}
