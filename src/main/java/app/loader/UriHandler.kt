package app.loader

import android.net.Uri

/** Handles a URI that was posted to it; [pending] stays set while the URI waits its turn. */
abstract class UriHandler {
    @Volatile
    var pending = false

    abstract fun handle(uri: Uri)
}
