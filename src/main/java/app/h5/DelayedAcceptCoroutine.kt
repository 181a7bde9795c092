package app.h5

import android.util.Log
import livedata.LiveDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedAcceptCoroutine(
    private val evalString: String
) {
    suspend fun execute() {
        // The early path wins only if the regular load has not set baseUrl within 2 seconds.
        delay(2000)
        // On the main thread, behind the regular load's value if that was posted before.
        withContext(Dispatchers.Main) {
            if (H5Loader.baseUrl.value == null) {
                val str = evalString
                Log.d("sample_h5", "initEarly: delayed accept!!! $str")
                // Fonts are copied before baseUrl is published, so observers find them in place.
                H5Loader.copyFonts(path = str)
                LiveDataUtils.setLiveValue(H5Loader.baseUrl, evalString)
            }
        }
    }
}
