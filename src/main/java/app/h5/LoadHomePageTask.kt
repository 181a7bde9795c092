/*
 * Loads the configured home page into a devices fragment's web view, turning a relative homePath
 * into a file URL and recording it in H5Loader.loadedUrl; LoadHomePageTask runs the same call as a
 * coroutine block.
 */
package app.h5

import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import log.Logger2

internal fun loadHomePageTask(fragment: DevicesH5RealFragment) {
    val actual = H5Loader.homePath.let { if (it.startsWith("http")) it else H5Loader.resolveUrl(it) }
    Logger2.logAtLevel(2, "parse and load home page: $actual", null)
    try {
        // Recorded before loading, so it holds the attempted URL even if loadUrl throws and the
        // exception is swallowed.
        H5Loader.loadedUrl = actual
        val stream = (fragment.binding as FragmentDorvitecWebViewBinding).webView
        stream.loadUrl(actual)
    } catch (ignored: Exception) {
    }
}

/** [loadHomePageTask] as a coroutine block; [completion] is the continuation a caller may hand over. */
class LoadHomePageTask(
    private val fragment: DevicesH5RealFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadHomePageTask(fragment)
}
