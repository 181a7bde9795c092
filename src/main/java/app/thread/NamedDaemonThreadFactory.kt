/*
 * Creates threads for an executor that all carry the given name and take the given daemon flag.
 */
package app.thread

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    private val name: String,
    private val Daemon: Boolean
) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        return Thread(r, name).apply {
            isDaemon = Daemon
        }
    }
}
