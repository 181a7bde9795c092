package app.stream

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The state of a stream request: the stream's name and the controller of its cached entries. */
class StreamState(val controller: Controller) {
    var name: String? = null

    /** Keeps the cached entries; refresh tells the listeners once after entries changed. */
    class Controller {
        val registry = Registry()
        var dirty = false
        val listeners: CopyOnWriteArrayList<() -> Unit> = CopyOnWriteArrayList()

        fun refresh() {
            if (!dirty) return
            dirty = false
            for (listener in listeners) listener()
        }
    }

    class Registry {
        val cache = Cache()
    }

    class Cache {
        val entries: ConcurrentHashMap<Any, Any> = ConcurrentHashMap()
    }
}
