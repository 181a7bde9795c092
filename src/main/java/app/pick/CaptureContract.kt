package app.pick

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import request.PickRequest

/**
 * Picks several images or videos with the system photo picker (or the document picker where
 * there is none), at most [limit] of them when it is set above 1.
 */
class CaptureContract {

    /** The most items that may be picked; 0 leaves the picker's own maximum. */
    var limit = 0

    private fun contract(): ActivityResultContracts.PickMultipleVisualMedia =
        if (limit > 1) ActivityResultContracts.PickMultipleVisualMedia(limit) else ActivityResultContracts.PickMultipleVisualMedia()

    /** The intent that opens the picker for the request's media type. */
    fun captureIntent(context: Context, input: PickRequest): Intent {
        val request = PickVisualMediaRequest.Builder()
            .setMediaType(input.mediaType as ActivityResultContracts.PickVisualMedia.VisualMediaType)
            .build()
        return contract().createIntent(context, request)
    }

    /** The picked uris; empty when the pick was cancelled. */
    fun parseResult(resultCode: Int, intent: Intent?): List<Uri> = contract().parseResult(resultCode, intent)
}
