package app.network

/**
 * 请求时间戳与服务器时间相差过大。timestamp 为应使用的偏差（服务器时间 - 本机时间，毫秒）；
 * needsTimestampOffset 为 false 时服务器没有给出时间，无法校正。
 */
class TimestampOffsetException(
    val needsTimestampOffset: Boolean,
    val timestamp: Long,
) : RuntimeException("timestamp offset $timestamp")
