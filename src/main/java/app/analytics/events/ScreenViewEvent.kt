package app.analytics.events

/**
 * A screen shown: screen_name and the caller's own params.
 */
class ScreenViewEvent(params: HashMap<*, *>) : AnalyticsEvent(params)
