package splash

/** Releases what the given target holds. */
interface Releasable {
    fun releaseResource(target: Any?)
}
