package app.rtspsource

/** Handles the responses an RTSP client receives; [client] is the client it serves. */
interface RtspMessageListener {
    val client: Any

    fun onDescribeResponse(response: DescribeResponse)

    fun onPauseResponse()
}
