package com.dorvitec.ui.module.newfeature

import app.player.exo.ExoPlayerModel
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentNewFeatureBinding
import com.dorvitec.fragment
import com.google.android.exoplayer2.Player
import navigation.FragmentContainerLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What's new: the page plays its bundled clip at the clip's aspect over the page's width; "Got it" closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class NewFeatureTest {

    @Test
    fun theClipPlaysAtItsAspectAndGotItCloses() {
        AppDriver.start()
        // Nothing in the app opens the page: it is opened as the app opens its pages.
        FragmentContainerLauncher.start(RuntimeEnvironment.getApplication(), NewFeatureFragment::class.java, null)
        val page = AppDriver.openNext()
        val binding = page.fragment<NewFeatureFragment>()!!.bindingImpl.binding as FragmentNewFeatureBinding
        val video = binding.videoView
        assertTrue(AppDriver.waitUntil { (video.player as ExoPlayerModel).exoPlayer().playbackState == Player.STATE_READY })
        // The page asks for the clip to play at once.
        assertTrue((video.player as ExoPlayerModel).exoPlayer().playWhenReady)
        assertTrue(video.width > 0)
        assertEquals(video.width * 1840f / 1480, video.height.toFloat(), 1f)
        AppDriver.tap(binding.gotBtn)
        assertTrue(page.isFinishing)
    }
}
