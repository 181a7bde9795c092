package loader

import android.util.Log
import java.util.Locale

/** Where the native library finder writes what it does: formatted lines in logcat. */
class IntPool {
    fun log(format: String, vararg args: Any?) {
        Log.d("LibraryLoader", String.format(Locale.US, format, *args))
    }
}
