package app.rtsp

import android.net.Uri

/** An RTSP request: its method (see RtspText.methodName), target and headers. */
class RtspRequest(val uri: Uri, val method: Int, val headers: RtspHeaders, val body: String)
