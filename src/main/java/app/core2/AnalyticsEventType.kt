package app.core2

/** Which sign flow a sign log belongs to. */
enum class AnalyticsEventType {
    Login,
    SignUp,
}
