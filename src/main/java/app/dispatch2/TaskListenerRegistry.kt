package app.dispatch2

import android.os.Looper
import com.google.android.exoplayer2.Format

/**
 * Holds the open sessions and the tasks that wait for one: [attach] opens a session on [looper]
 * while [activeCount] users are active.
 */
interface TaskListenerRegistry {
    val sessions: List<TaskListener>
    val pendingTasks: MutableCollection<PendingTask>
    val activeCount: Int
    val looper: Looper?

    fun attach(looper: Looper?, listener: Entry?, track: Format?, shouldReleaseOnError: Boolean): TaskListener?
}
