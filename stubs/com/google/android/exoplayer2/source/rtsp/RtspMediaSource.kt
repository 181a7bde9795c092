// Stand-in for ExoPlayer's rtsp module (no registry here serves exoplayer-rtsp 2.19.1): the
// RtspMediaSource.Factory that the player picks for rtsp:// items. An RTSP client is not rebuilt
// here: the source reports at preparation that RTSP can't be played, so the player ends in its
// error state (and the app's error handling runs) instead of failing to build.
@file:Suppress("DEPRECATION")

package com.google.android.exoplayer2.source.rtsp

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.IOException

class RtspMediaSource private constructor(private val mediaItem: MediaItem) : BaseMediaSource() {

    class Factory : MediaSource.Factory {

        /** RTSP streams carry no DRM here, so the provider goes unused. */
        override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): Factory = this

        /** Nothing is loaded, so there are no load errors to retry. */
        override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): Factory = this

        override fun getSupportedTypes(): IntArray = intArrayOf(C.CONTENT_TYPE_RTSP)

        override fun createMediaSource(mediaItem: MediaItem): MediaSource = RtspMediaSource(mediaItem)
    }

    private var prepared = false

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
        prepared = true
    }

    override fun maybeThrowSourceInfoRefreshError() {
        if (prepared) {
            throw IOException("RTSP playback is not available in this build: ${mediaItem.localConfiguration?.uri}")
        }
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        throw IllegalStateException("an RTSP source never has a timeline to play")

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        throw IllegalStateException("an RTSP source never creates periods")
    }

    override fun releaseSourceInternal() {
        prepared = false
    }
}
