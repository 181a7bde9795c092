/*
 * Shows a full-width asset video and a button. onSaveState sizes the player and starts playback,
 * onPause pauses it and onDestroyView destroys it. Every resume after the first asks the player
 * for audio focus again. The button's click goes to CallbackDispatcher with kind 14.
 */
package com.dorvitec.ui.module.newfeature

import android.os.Bundle
import android.widget.FrameLayout
import app.support.TextViewHelper
import app.ui.dispatch.CallbackDispatcher
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentNewFeatureBinding
import app.playback.BasePlayer
import kotlin.math.roundToInt

class NewFeatureFragment : BaseBindingFragment<FragmentNewFeatureBinding>() {

    /**
     * Counts resumes. The post-increment in onResume makes the first resume see 0, so that resume
     * skips the focus request.
     */
    var resumeCount = 0
    val playerWidth = 1480
    val playerHeight = 1840

    override fun onDestroyView() {
        super.onDestroyView()
        (binding as FragmentNewFeatureBinding).videoView.destroyPlayer()
    }

    override fun onPause() {
        super.onPause()
        (binding as FragmentNewFeatureBinding).videoView.pauseMedia()
    }

    override fun onResume() {
        super.onResume()
        if (resumeCount++ > 0) {
            val player = (binding as FragmentNewFeatureBinding).videoView.player
            if (player != null) {
                (player as BasePlayer).requestAudioFocus()
            }
        }
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        val binding = (binding as FragmentNewFeatureBinding)

        TextViewHelper.setOnClick(binding.gotBtn, null) {
            CallbackDispatcher(this@NewFeatureFragment, 14)(it)
        }

        binding.videoView.post {
            // Runs after layout, so the view's width is real. The height keeps the 1480:1840
            // ratio: a 740 px wide view gives ratio 0.5 and a height of 920.
            var ratio = binding.videoView.width.toFloat() / playerWidth
            (binding.videoView.layoutParams as FrameLayout.LayoutParams).apply {
                height = (playerHeight * ratio).roundToInt()
            }.also {
                binding.videoView.layoutParams = it
            }
        }

        binding.videoView.run {

            enableSeekbar = false
            alwaysHideSeekbar = true
            supportFullClick = false
            createPlayer(true, 1)
            startPlayAsset("new_feature_tm_v1_7_4.mp4", true)

        }
    }
}
