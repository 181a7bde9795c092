package app.analytics.events

/**
 * A click: click_name, click_screen and the caller's own params.
 */
class ClickEvent(params: HashMap<*, *>) : AnalyticsEvent(params)
