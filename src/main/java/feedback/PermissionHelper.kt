package feedback

import G5.PermissionRequester
import androidx.fragment.app.Fragment
import app.analytics.util.AppUtils
import contracts.ResultContractImpl

/**
 * Asks the user for one runtime permission on behalf of [host]; the launcher is registered with the
 * host's lifecycle, so this must be made before the host is created.
 */
class PermissionHelper(val host: Fragment) : PermissionRequester {

    private val launcher = AppUtils.createResultLauncher(host.lifecycle, ResultContractImpl(2))

    /** What launches the system permission dialog. */
    val requester: PermissionRequester get() = this

    /** The callback hears whether [permission] was granted. */
    override fun request(permission: String, callback: (Boolean) -> Unit) {
        launcher.launch(permission) { callback(it == true) }
    }
}
