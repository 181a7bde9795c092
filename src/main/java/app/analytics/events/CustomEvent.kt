/*
 * Pairs an event name with JSON parameters, keeping the default base parameters.
 */
package app.analytics.events

import org.json.JSONObject

class CustomEvent(
    val customParams: JSONObject,
    val eventName: String
) : AnalyticsEvent(AnalyticsEvent.DEFAULT_PARAMS)
