/*
 * Opens the system visual media picker for a feedback screen and hands the picked Uris to
 * SelectedUriLoader. launchPicker stores the dispatcher, builds a request for the chosen MediaType
 * and launches it. onActivityResult trims the list and starts the loader, which reads this
 * object's size limits, copyMode, compressEnabled and quality.
 */
package app.tasks2

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.core.ActivityResultHolder
import app.mqtt.ActionHandler
import app.pick.MediaPickContract
import app.support.CommonUtils.Companion.buildPickerOptions
import request.PickRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as ImageAndVideoRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageOnlyRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly as VideoOnlyRequest
import app.ui.listeners.LambdaDispatcher
import app.util.AppUtils
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment

class MediaPickerLauncher(
    val fragment: FeedbackSelectPicFragment,
    resultContract: MediaPickContract
) : ActivityResultHolder(resultContract) {
    /**
     * Upper bound on kept items: with 3, a pick of 5 keeps only the first 3.
     */
    var maxCount = 3
    val copyMode = CopyMode.COPY_CVT_IMAGE_TO_JPG
    /**
     * The limits are 52,428,800 bytes for images and 104,857,600 for everything else; larger items
     * skip conversion.
     */
    var maxImageBytes = 50 * 1024 * 1024
    val maxVideoBytes = 100 * 1024 * 1024L
    var maxSmallBytes = 5 * 1024 * 1024
    var compressEnabled = false
    var quality = 100
    var callback2: LambdaDispatcher? = null

    /**
     * Plain launch always throws, so every pick must go through launchPicker, which calls the
     * parent's launch.
     */
    override fun launch(intent: Any?, block: (Any?) -> Unit) {
        throw RuntimeException("Please replace with launchOneByOne.")
    }

    fun launchPicker(type: MediaType, oneByOneCallback: LambdaDispatcher) {
        callback2 = oneByOneCallback
        val request = when (type) {
            MediaType.IMAGE -> buildPickerOptions(ImageOnlyRequest)
            MediaType.IMAGE_AND_VIDEO -> buildPickerOptions(ImageAndVideoRequest)
            MediaType.VIDEO -> buildPickerOptions(VideoOnlyRequest)
        }
        super.launch(request) { ActionHandler(8)(it) }
    }

    override fun onActivityResult(result: Any?) {
        // The result must be a List of Uri or the cast throws; an empty pick starts no loader.
        var uris = result as List<Uri>
        if (uris.size > maxCount) {
            uris = uris.subList(0, maxCount)
        }
        if (uris.isEmpty()) {
            return
        }
        AppUtils.launchDefault(fragment.lifecycleScope) { SelectedUriLoader(this@MediaPickerLauncher, uris).load() }
    }
}
