package app.mqtt2

/** Where the app dictionary in use came from, as the app status LiveData carries it. */
enum class NotificationListState(val code: Int) {
    /** Read from the local cache. */
    CACHE(1),

    /** Fetched from the server. */
    ONLINE(2),
}
