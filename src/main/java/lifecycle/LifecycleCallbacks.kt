package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A lifecycle observer whose owner-less steps (onCreate() ... onDestroy()) are what each owner
 * step hands on to (CommonUtils.dispatchCreate and the like).
 */
interface LifecycleCallbacks : DefaultLifecycleObserver {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
