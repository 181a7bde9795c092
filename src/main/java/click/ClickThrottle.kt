package click

/** When the last click was accepted, shared by all throttled click listeners. */
object ClickThrottle {
    @JvmStatic
    var lastClickTime: Long = 0L
}
