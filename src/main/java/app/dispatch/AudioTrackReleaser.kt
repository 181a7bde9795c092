package app.dispatch

import java.util.concurrent.ExecutorService

/**
 * The shared state of audio track releases: the executor they run on, and how many are still
 * pending. Both change together under [releaseLock]; the last release shuts the executor down.
 */
object AudioTrackReleaser {
    @JvmField
    val releaseLock = Any()

    @JvmField
    var pendingReleaseCount = 0

    @JvmField
    var releaseExecutor: ExecutorService? = null
}
