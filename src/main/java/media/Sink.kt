package media

import android.os.Bundle

/** Rebuilds an object from the Bundle it was saved to. */
interface Sink {
    fun fromBundle(b: Bundle): Any
}
