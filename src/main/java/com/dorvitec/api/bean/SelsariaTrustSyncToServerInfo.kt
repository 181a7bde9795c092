package com.dorvitec.api.bean

/**
 * Every field defaults to null, so any subset of settings can be sent.
 */
data class SelsariaTrustSyncToServerInfo(
    /**
     * device lang
     */
    val deviceLang: String? = null,

    /**
     * 时间锁定，选值：
     * 0 - 永不锁定
     * 5 - 5秒锁定
     * 30 - 30秒锁定
     */
    val screenSleepTime: Int? = null,

    /**
     * 屏幕亮度
     * 选值：
     * low - 低
     * high - 高
     * default - 系统默认
     */
    // low/high/default
    val screenBrightness: String? = null,

    /**
     * 音量
     * 选值：
     * silent - 静音
     * low - 低
     * high - 高
     * default - 系统默认
     */
    val volume: String? = null,

    /**
     * 进入就绪模式（false：进入唤醒模式）
     * 选值：
     * 0 - false
     * 1 - true
     */
    val readyNotification: Int? = null,
) {
    /**
     * Prints values only, in declaration order; a null field shows as "null".
     */
    override fun toString(): String {
        return "SelsariaTrustSyncToServerInfo: $deviceLang, $screenSleepTime, $screenBrightness, $volume, $readyNotification"
    }
}
