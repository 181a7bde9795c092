/*
 * Adapts two back ends to one activity-result contract. Mode 1 sends the request through
 * pickContract and wraps its single parsed URI in a list, or returns an empty list when none is
 * parsed. Any other mode goes through captureContract. Both lateinit contracts must be assigned
 * before maxCount, selection or any launch is used.
 */
package app.pick

import android.content.Intent
import android.content.Context
import request.PickRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ImmediateResult
import contracts.GetContentContract

class MediaPickContract: ActivityResultContract<Any?, Any?>(), MediaPickConfig {

    /**
     * Only 1 selects the pick path; every other value, including the default 0, selects capture.
     */
    var mode = 0
    lateinit var pickContract: GetContentContract
    lateinit var captureContract: CaptureContract
    override var maxCount: Int
        get() = captureContract.limit
        set(value) { captureContract.limit = value }
    override val selection: CaptureContract get() = captureContract

    override fun createIntent(context: Context, input: Any?): Intent = when (mode) {
        1 -> pickContract.pickIntent(context, input as PickRequest)
        else -> captureContract.captureIntent(context, input as PickRequest)
    }

    override fun getSynchronousResult(context: Context, input: Any?): ImmediateResult<Any?>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (mode) {
        1 -> {
            pickContract.parseUri(resultCode, intent)?.let {
                listOf(it)
            } ?: emptyList()
        }
        else -> {
            captureContract.parseResult(resultCode, intent)
        }
    }
}
