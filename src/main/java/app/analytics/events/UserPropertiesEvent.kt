package app.analytics.events

/**
 * User properties (email, language, region) set on every later event.
 */
class UserPropertiesEvent(params: HashMap<*, *>) : AnalyticsEvent(params)
