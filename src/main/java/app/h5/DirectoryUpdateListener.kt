package app.h5

import kotlinx.coroutines.launch

/**
 * Downloads a newer H5 package for the online directory manager: (target dir, file name, url,
 * on success, on failure), on the H5 scope.
 */
class DirectoryUpdateListener : (String, String, String, () -> Any?, () -> Any?) -> Unit {
    override fun invoke(dir: String, name: String, url: String, onSuccess: () -> Any?, onFailure: () -> Any?) {
        H5Loader.scope.value.launch {
            FileDownloader(dir, name, url, { onFailure() }, { onSuccess() }).run()
        }
    }
}
