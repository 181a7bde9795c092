package app.common

/** One RTSP response: its status [number], its headers and its message body ([payload]). */
class RtspRecord(val number: Int, val headers: Any, val payload: String)
