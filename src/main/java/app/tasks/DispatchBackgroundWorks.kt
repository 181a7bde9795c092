/*
 * Copies every work whose mainThread flag is false from the set, in iteration order, and hands
 * that list to runDelayedTasks.
 */
package app.tasks

import app.delegate.MultiTypeDelegate
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet

suspend fun MultiTypeDelegate.dispatchBackgroundWorks(works: CopyOnWriteArraySet<Work>) {
    val work = ArrayList<Work>().apply {
        works.forEach {
            if (!it.mainThread) add(it)
        }
    }
    runDelayedTasks(work)
}
