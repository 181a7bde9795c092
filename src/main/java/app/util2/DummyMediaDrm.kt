package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity

/**
 * Log printer handed to the debug logger (kind 1 in the library init); the companion opens a
 * fragment in its own FragmentContainerActivity.
 */
class DummyMediaDrm(val kind: Int) {

    /** Prints one line to logcat; logcat cuts long lines, so they go in chunks. */
    fun log(priority: Int, tag: String, message: String) {
        var start = 0
        while (start < message.length) {
            val end = minOf(message.length, start + CHUNK)
            Log.println(priority, tag, message.substring(start, end))
            start = end
        }
        if (message.isEmpty()) Log.println(priority, tag, message)
    }

    companion object {
        private const val CHUNK = 4000

        /**
         * Starts a FragmentContainerActivity showing [fragmentClass] with [arguments].
         * [mask] is the default-argument mask that decompiled callers pass on; it is not used.
         */
        @JvmStatic
        fun startFragmentActivity(context: Context, fragmentClass: Class<*>, arguments: Bundle? = null, mask: Int = 0) {
            val intent = Intent(context, FragmentContainerActivity::class.java)
            intent.putExtra("KEY_FRAGMENT_CLS_NAME", fragmentClass)
            if (arguments != null) intent.putExtra("KEY_FRAGMENT_ARGUMENTS", arguments)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
