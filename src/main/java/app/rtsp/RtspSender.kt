package app.rtsp

import app.notification.PendingTask
import app.rtspsource.RtspMessageListener
import java.io.OutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Writes RTSP messages to the server's [output] on a thread of its own. A write that fails while
 * [owner] is still open is reported as the session's error of the client that the owner's
 * listener serves.
 */
class RtspSender(val output: OutputStream, val owner: Owner) {

    private val writer: ExecutorService = Executors.newSingleThreadExecutor()

    /** Writes the message made of [lines], joined by CRLF. */
    fun send(lines: Iterable<*>) {
        val bytes = lines.joinToString(RtspText.LINE_SEPARATOR).toByteArray(Charsets.UTF_8)
        writer.execute(PendingTask(9, this, bytes))
    }

    interface Owner {
        val closed: Boolean
        val listener: RtspMessageListener
    }
}
