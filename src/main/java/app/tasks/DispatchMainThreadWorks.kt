/*
 * Counterpart of the background dispatch: copies only works flagged mainThread, in the set's
 * iteration order, and passes them to runDelayedTasks.
 */
package app.tasks

import app.delegate.MultiTypeDelegate
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet

suspend fun MultiTypeDelegate.dispatchMainThreadWorks(works: CopyOnWriteArraySet<Work>) {
    val work = ArrayList<Work>().apply {
        works.forEach {
            if (it.mainThread) add(it)
        }
    }
    runDelayedTasks(work)
}
