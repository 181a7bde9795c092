package app.h5

/**
 * An H5 page host that MqttMessageCache and the MQTT connection keep in their listener lists
 * (the DorvitecWebViewExFragment pages).
 */
interface WebViewContainer
