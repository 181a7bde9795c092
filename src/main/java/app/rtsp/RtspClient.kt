package app.rtsp

import android.net.Uri
import android.util.SparseArray

/**
 * The state of an RTSP session that its response handler reads and moves on: the channel
 * requests go out on, the requests waiting for an answer (by CSeq), the session id and state
 * (0 init, 1 ready, 2 playing, -1 closed), the credentials and the keep-alive monitor.
 */
interface RtspClient {
    val channel: Channel
    val pendingRequests: SparseArray<RtspRequest>
    val sessionListener: SessionListener
    val playbackListener: PlaybackListener
    val sender: RtspSender
    val userAgent: String
    var state: Int
    var uri: Uri
    var userInfo: RtspText.UserInfo?
    var authRequested: Boolean
    var authInfo: RtspText.AuthInfo?
    var keepAlive: KeepAliveMonitor?
    var pendingSeekPositionUs: Long
    var sessionId: String?

    /** Sends SETUP for the next track, or PLAY once every track is set up. */
    fun continueSetup()

    /** Builds and sends requests; [payload] is the client it serves, [number] the last CSeq used. */
    interface Channel {
        val payload: Any
        var number: Int

        fun buildRequest(method: Int, sessionId: String?, headers: Any, uri: Uri): RtspRequest

        fun send(request: RtspRequest)

        /** Sends the last request again (with the credentials now known). */
        fun retryLastRequest()
    }

    fun interface SessionListener {
        fun onSessionError(message: String, cause: Throwable?)
    }

    fun interface PlaybackListener {
        fun onPlaybackStarted(startPositionMs: Long, trackInfos: Any)
    }

    companion object {
        /** Reports [error] as the session's failure. */
        @JvmStatic
        fun dispatchError(client: RtspClient, error: Exception) {
            client.sessionListener.onSessionError(error.message ?: error.toString(), error)
        }
    }
}
