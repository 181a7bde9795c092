package tasks

import app.tasks.Work
import com.dorvitec.ui.module.main.MainFragment
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Blocks of the main screen chosen by [kind]: 0 makes the screen's set of startup works (a
 * concurrent set, read by the main-thread and background dispatchers at once); 1 runs on a
 * locale change and recreates the activity so every page reloads its strings.
 */
class MainFragmentBlock(val fragment: MainFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> CopyOnWriteArraySet<Work>()
        else -> {
            fragment.activity?.recreate()
            Unit
        }
    }
}
