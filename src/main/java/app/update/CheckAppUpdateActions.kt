/*
 * Builds the update prompt for a device task: setupLayoutAction returns a lambda that, when run,
 * sets up buttons, texts and logo from the dialog's forceUpdate, taskInfo and imageLogo values.
 * The private helpers each return a click handler that dismisses, opens the app market, or runs
 * startUpdateBlock.
 */
package app.update

import android.view.View
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.DialogCheckAppUpdateBinding
import com.dorvitec.ui.module.app_update.CheckAppUpdateDialog
import app.util.AndroidUtils
import android.content.DialogInterface
import app.support.hide
import app.support.makeInvisible
import app.support.setOnClickAction
import app.support.show

private val CheckAppUpdateDialog.binding: DialogCheckAppUpdateBinding
    get() = mvvmBinding.binding as DialogCheckAppUpdateBinding

/**
 * The DialogInterface argument is unused. Turning off cancel means back presses and outside
 * touches do not dismiss the dialog; only the click handlers can.
 */
fun CheckAppUpdateDialog.setupLayoutAction(): (DialogInterface) -> Unit = {
    setCancelable(false)
    binding.btCancel.setOnClickAction(debounceTime = null, action = close())
    binding.tvUpdate.setOnClickAction(debounceTime = null, action = goToStore())

    if (forceUpdate) {
        // In forced mode only the forced update button stays visible. Invisible views still keep
        // their space in the layout.
        binding.btCancel.makeInvisible()
        binding.tvUpdate.makeInvisible()
        binding.tvUpdateForce.show()
    } else {
        binding.tvUpdate.show()
        binding.tvUpdate.show()
        binding.tvUpdateForce.makeInvisible()
    }

    binding.contentText.text = getString(R.string.format_you_can_update_firmware_version, taskInfo.versionName)
    binding.titleText.text = taskInfo.description

    val update = startUpdate()
    binding.tvUpdate.setOnClickAction(debounceTime = 200L, action = update)
    binding.tvUpdateForce.setOnClickAction(debounceTime = 200L, action = update)

    if (imageLogo.isBlank()) {
        binding.ivLogo.hide()
        binding.bannerImage.hide()
        binding.logoImage.hide()
    } else {
        binding.ivLogo.show()
        binding.bannerImage.show()
        binding.logoImage.show()
        val ivLogo = binding.ivLogo
        AndroidUtils.loadImage(ivLogo, imageLogo, null)
    }
}

private fun CheckAppUpdateDialog.close(): (View) -> Unit = action@{ dismiss() }

private fun CheckAppUpdateDialog.goToStore(): (View) -> Unit = action@{ AndroidUtils.openMarket(requireContext()) }

/**
 * In forced mode the dialog stays on screen after the update starts; otherwise it closes once
 * startUpdateBlock returns.
 */
private fun CheckAppUpdateDialog.startUpdate(): (View) -> Unit {
    return action@{
        if (forceUpdate) {
            startUpdateBlock.invoke()
        } else {
            startUpdateBlock.invoke()
            dismiss()
        }
    }
}
