/*
 * Queues Pair<String, Boolean> updates for each registered fragment and delivers them when the
 * fragment can take them. register stores a fresh CrossActivityNotifyListInfo and observes the
 * fragment's lifecycle. dispatch appends the update to every queue and flushes it at once to
 * resumed owners that implement FavoritesUpdateListener. onPause and onResume toggle isResumed, so
 * paused owners build up updates that onResume drains, and onDestroy drops the owner's entry.
 */
package app.lifecycle

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorvitec.module.base.library.BaseBindingFragment

class CrossActivityNotifier(
    val handler: Handler,
) : DefaultLifecycleObserver {

    /**
     * Called with each queued entry and the new update; only a result of exactly true removes that
     * entry, so null, false or any other value keeps it.
     */
    var pendingFilter: ((Any?, Pair<String, Boolean>) -> Any?)? = null

    private val owners = HashMap<LifecycleOwner, CrossActivityNotifyListInfo>(8)

    fun register(fragment: BaseBindingFragment<*>) {
        owners[fragment] = CrossActivityNotifyListInfo()
        fragment.lifecycle.addObserver(
            observer = this
        )
    }

    fun dispatch(data: Pair<String, Boolean>) {
        owners.forEach { (owner, info) ->
            pendingFilter?.let { filter ->
                val size = info.data.size
                // Walks backwards so removeAt does not shift entries not yet visited; e.g. with
                // [a, b, c] where b matches, index 2 is kept, b at 1 is removed, then a at 0 is
                // checked.
                for (i in size - 1 downTo 0) {
                    when (filter(info.data[i], data)) {
                        true -> info.data.removeAt(i)
                    }
                }
            }
            info.data.add(data)
            // A resumed owner that is not a FavoritesUpdateListener keeps its queue until its next
            // onResume; a resumed listener gets a copy and the queue is cleared, and the list is
            // never empty here because data was just added.
            if (info.isResumed) {
                (owner as? FavoritesUpdateListener)?.let {
                    @Suppress("UNCHECKED_CAST")
                    it.updateFavorites(
                        (if (info.data.isEmpty()) null
                        else ArrayList(info.data).also { info.data.clear() }) as ArrayList<Pair<String, Boolean>>?
                    )
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owners.remove(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        owners[owner]?.isResumed = false
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // The owner must have been registered, or the !! throws; onPause, by contrast, ignores
        // unknown owners.
        owners[owner]!!.let { info ->
            info.isResumed = true
            if (info.data.isNotEmpty()) {
                // 无论owner是否为监听者，待通知的数据都会被取出
                val list = if (info.data.isEmpty()) null
                else ArrayList(info.data).also { info.data.clear() }
                (owner as? FavoritesUpdateListener)?.let {
                    @Suppress("UNCHECKED_CAST")
                    it.updateFavorites(list as ArrayList<Pair<String, Boolean>>?)
                }
            }
        }
        super.onResume(owner)
    }

}
