package app.rtspsource

import app.rtsp.RtspHeaders
import app.rtsp.SessionDescription

/** The answer to DESCRIBE: its headers and the session description in its body. */
class DescribeResponse(val headers: RtspHeaders, val sessionDescription: SessionDescription)
