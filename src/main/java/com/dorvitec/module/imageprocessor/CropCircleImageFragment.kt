/*
 * Hosts a UCrop crop screen inside a binding-based fragment and reports the crop outcome to the
 * hosting activity. onSaveState wires the back and save buttons, takes the save label from the
 * "btnStr" argument, picks which save button to show from the screen's aspect ratio, and defers
 * crop setup. onCropFinish sets the activity result and finishes the activity.
 */
package com.dorvitec.module.imageprocessor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorvitec.module.base.library.BaseBindingFragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import app.util.screenSize
import app.tasks2.CropActionListener
import app.tasks2.DispatchRunnable
import app.support.hide
import app.support.setOnClickActionListener
import app.support.show

class CropCircleImageFragment : BaseBindingFragment<CropCircleLayoutCompatBinding>(),
    UCropFragmentCallback {

    @JvmField
    var uCropFragment: UCropFragment? = null

    override fun onSaveState(outState: Bundle?) {
        binding.back.setOnClickActionListener {
            requireActivity().finishAfterTransition()
        }
        binding.saveBtn.setOnClickActionListener {
            // Does nothing while uCropFragment is still null; UCrop reports the outcome of the
            // crop through onCropFinish.
            uCropFragment?.cropAndSaveImage()
        }
        binding.saveBtn.text = requireArguments().getString("btnStr")
        val ss = requireActivity().screenSize
        // On short screens the alternative save button is shown instead
        if (ss.second / ss.first.toFloat() < 1.5f) {
            binding.saveBtn.hide()
            binding.save2Button.show()
        }
        binding.save2Button.setOnClickActionListener { CropActionListener(this, 1)(it) }
        // Once laid out, the host is sized and UCrop is set up in the container.
        binding.fragmentContainer.post(DispatchRunnable(this, 0))
    }

    override fun loadingProgress(showLoader: Boolean) {
    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // RESULT_ERROR becomes a cancelled result with an empty Intent, which drops UCrop's error
        // data; any other code passes mResultData through as success.
        when (result.mResultCode) {
            UCrop.RESULT_ERROR -> {
                requireActivity().setResult(Activity.RESULT_CANCELED, Intent())
            }
            else -> {
                requireActivity().setResult(Activity.RESULT_OK, result.mResultData)
            }
        }
        requireActivity().finishAfterTransition()
    }
}
