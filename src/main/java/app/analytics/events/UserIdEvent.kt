package app.analytics.events

/**
 * The signed-in user's id, under the key user_id.
 */
class UserIdEvent(params: HashMap<*, *>) : AnalyticsEvent(params)
