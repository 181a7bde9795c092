package session

import java.util.concurrent.ConcurrentHashMap

/**
 * Where the page being opened was entered from, set just before the launch so that the opened page
 * can read it ("3": the probe page opened because the probe list became non-empty).
 */
object EntrySource {

    @JvmStatic
    var current: String? = null

    private val tracker = Tracker()

    @JvmStatic
    fun tracker(): Tracker = tracker

    /** The latest entry source recorded for each slot. */
    class Tracker {
        private val sources = ConcurrentHashMap<Int, String>()

        fun record(slot: Int, source: String) {
            sources[slot] = source
        }
    }
}
