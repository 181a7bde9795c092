/*
 * Names an analytics event and hands its own parameter map to the base.
 */
package app.analytics.events

import java.util.HashMap

class ParamEvent(
    val eventName: String,
    params: HashMap<*, *>
) : AnalyticsEvent(params)
