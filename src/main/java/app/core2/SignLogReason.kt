package app.core2

/** SignLogReason 日志的详细原因 */
data class SignLogReason(
    val mode: AnalyticsEventType,
    val method: Pair<String, Any?>,
    val isSuccess: Pair<String, Boolean>,
    val failReason: Pair<String, Any?>?,
)
