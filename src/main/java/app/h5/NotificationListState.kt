package app.h5

/** What a probe is doing, as its live notification shows it. */
enum class NotificationListState {
    Idle,
    Working,
    Engaged,
    Unknown,
}
