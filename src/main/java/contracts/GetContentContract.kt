package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import request.PickRequest

/**
 * Activity result contract chosen by [kind]: 4 takes a picture with the camera into the given Uri
 * (result: whether it was saved); any other kind picks one image or video with the system photo
 * picker (input: a PickRequest, result: the picked Uri, or null when nothing was picked).
 */
class GetContentContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    private val picker = ActivityResultContracts.PickVisualMedia()
    private val camera = ActivityResultContracts.TakePicture()

    /** The intent that opens the picker for the request's media type. */
    fun pickIntent(context: Context, input: PickRequest): Intent =
        picker.createIntent(context, PickVisualMediaRequest.Builder().setMediaType(input.mediaType).build())

    /** The picked uri; null when the pick was cancelled. */
    fun parseUri(resultCode: Int, intent: Intent?): Uri? = picker.parseResult(resultCode, intent)

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        4 -> camera.createIntent(context, input as Uri)
        else -> pickIntent(context, input as PickRequest)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        4 -> camera.parseResult(resultCode, intent)
        else -> parseUri(resultCode, intent)
    }
}
