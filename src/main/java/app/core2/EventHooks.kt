package app.core2

import app.analytics.events.AnalyticsEvent

/** Where analytics events go: the analytics module installs its sink here at start. */
object EventHooks {
    /** Null until a sink is installed; events sent before that are dropped. */
    @Volatile
    var onEvent: ((AnalyticsEvent) -> Unit)? = null
}
