/*
 * Shows a countdown message for a trust request. The first resume posts TrustDialogRunnable kind 0
 * on the footer divider. It also starts countdownTask once, after 10 ms, from the supplied seconds
 * or 28 if none are supplied. Later resumes only redraw the text.
 */
package com.dorvitec.ui.module.pair_device_wt.connect

import app.core2.AppContext
import app.pairing.selsaria.DeviceArgumentsSupplier
import app.pairing.selsaria.TrustDialogRunnable
import app.util.LazyUtils
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.DialogApplyTrustBinding
import kotlin.math.max

class TrustDialog : BaseBindingFragment<DialogApplyTrustBinding>() {

    @JvmField var remainingSeconds = 30
    var isCountdownStarted = false

    // 使用 Lazy 懒加载
    @JvmField val deviceModel = LazyUtils.createLazy(DeviceArgumentsSupplier(this, 0))
    val initialSecondsLazy = LazyUtils.createLazy(DeviceArgumentsSupplier(this, 1))
    @JvmField val countdownTask = TrustDialogRunnable(this, 1)
    /**
     * Starts at -1, so the first onResume makes it 0. From the second resume on, it is 1 or more.
     */
    var resumeCount = -1

    fun updateCountdownText() {
        // Negative values show as 0; for example, -2 seconds is shown as 0.
        val seconds = max(remainingSeconds, 0)
        binding.messageText.apply {
            setText(getString(R.string.pairing_tip_content, seconds))
        }
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount == 0) {
            binding.footerDivider.post(TrustDialogRunnable(this, 0))
            val initialSeconds = initialSecondsLazy.value as Int? ?: 28
            if (!isCountdownStarted) {
                isCountdownStarted = true
                remainingSeconds = initialSeconds

                AppContext.getHandler().postDelayed(countdownTask, 10L)
            }
        }

        if (resumeCount >= 1) {
            // 从后台恢复时，立即更新显示
            updateCountdownText()
        }
    }
}
