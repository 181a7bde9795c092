package app.analytics.events

/**
 * One analytics event handed to the installed sink (see CommonUtils.dispatchEvent). [params] are
 * the event's parameters by name; the kind of event is the subclass.
 */
abstract class AnalyticsEvent(params: HashMap<*, *>) {

    /** The callers build these maps with String keys. */
    @Suppress("UNCHECKED_CAST")
    val params: HashMap<String, Any?> = params as HashMap<String, Any?>

    companion object {
        /** The parameters of an event whose data travels in its own fields. */
        val DEFAULT_PARAMS: HashMap<String, Any?>
            get() = HashMap()
    }
}
