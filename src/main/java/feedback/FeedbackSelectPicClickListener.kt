package feedback

import app.ui.listeners.LambdaDispatcher
import app.ui.callbacks.DeferredFactory
import B6.GrantResultHandler
import G5.PermissionRequester
import app.h5.ServiceSupplier
import R5.PermissionCallback
import android.view.View
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import app.analytics.util.AppUtils
import app.tasks2.MediaType

/**
 * Mode 0 opens the album picker; any other mode opens the camera once permission is granted. Both
 * act only when the holder's grandparent is an ImageAddListener.
 */
class FeedbackSelectPicClickListener(
    private val host: FeedbackMenuHolder,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Does nothing when the grandparent is not an ImageAddListener; the cast below expects
                // a FeedbackSelectPicFragment.
                val selector = host.parentFragment?.parentFragment as? ImageAddListener
                if (selector != null) {
                    val fragment = selector as FeedbackSelectPicFragment
                    fragment.imagePicker.launchPicker(MediaType.IMAGE, LambdaDispatcher(fragment, 21))
                }
            }
            else -> {
                val selector = host.parentFragment?.parentFragment as? ImageAddListener
                if (selector != null) {
                    val fragment = selector as FeedbackSelectPicFragment
                    val doBlock = DeferredFactory(fragment, 10)
                    val errorBlock = ServiceSupplier(23)
                    val helper = fragment.permissionHelper
                    // Already granted: the camera action runs with no request.
                    if (AppUtils.run { "android.permission.CAMERA".hasPermissionCheck() }) {
                        doBlock.invoke()
                    } else {
                        val activity = (helper.host as FeedbackSelectPicFragment).requireActivity()
                        // The first request always asks; later ones only while a rationale may still be shown.
                        if (AppUtils.getStoredValue(true, "cameraPermissionFirstRequest")) {
                            AppUtils.saveValue(false, "cameraPermissionFirstRequest")
                        } else if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                            errorBlock.invoke()
                            return
                        }
                        // The result of the request goes to the same camera and error actions.
                        val resultHandler = GrantResultHandler(10, doBlock, errorBlock)
                        (helper.requester as PermissionRequester).request(
                            "android.permission.CAMERA",
                            PermissionCallback(resultHandler, 21)
                        )
                    }
                }
            }
        }
    }
}
