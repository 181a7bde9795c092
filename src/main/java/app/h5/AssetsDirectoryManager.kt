package app.h5

import app.core2.AppContext

/**
 * The H5 package bundled in the app's assets: [value] is the asset path of the first zip in [dir],
 * or "" when the assets hold none.
 */
class AssetsDirectoryManager(val dir: String) {
    val value: String by lazy {
        val names = try {
            AppContext.getApplication().assets.list(dir)
        } catch (e: java.io.IOException) {
            null
        }
        names?.sorted()?.firstOrNull { it.endsWith(".zip") }?.let { "$dir/$it" } ?: ""
    }
}
