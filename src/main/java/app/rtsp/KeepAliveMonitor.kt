package app.rtsp

import android.os.Handler
import android.os.Looper

/** Keeps an RTSP session alive: sends OPTIONS every 30 s once started, until stopped. */
class KeepAliveMonitor(private val client: RtspClient) : Runnable {
    var started = false
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        client.channel.send(client.channel.buildRequest(4, client.sessionId, emptyMap<String, String>(), client.uri))
        handler.postDelayed(this, INTERVAL_MS)
    }

    fun stop() {
        started = false
        handler.removeCallbacks(this)
    }

    private companion object {
        const val INTERVAL_MS = 30_000L
    }
}
