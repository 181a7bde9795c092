package player.media

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.MediaItem
import image.BitmapCallback
import kotlinx.coroutines.CoroutineScope

/**
 * A media model that a MediaPlayer plays: it supplies the media item to play (or the cached one)
 * and is told when it is attached to and detached from a player.
 */
interface PlayerModel {

    suspend fun onModelAttachedToPlayer(player: MediaPlayer)

    fun onModelDetachedFromPlayer(player: MediaPlayer)

    /** The item to stream, or null when none can be played. */
    suspend fun getPlayMedia(scope: CoroutineScope, player: MediaPlayer): MediaItem?

    /** The cached item to play instead of streaming, or null when nothing is cached. */
    suspend fun getCacheMedia(scope: CoroutineScope, player: MediaPlayer): MediaItem?

    /** An extension ("mpd", "m3u8", ...) that overrides the type inferred from the URI, or null. */
    fun getOverrideExtension(player: MediaPlayer): String?

    /** A stable id for the media, or null when the model has none. */
    fun getMediaId(player: MediaPlayer): String? = null

    /** The item to download for offline playback, or null when the model offers none. */
    suspend fun getDownloadMedia(scope: CoroutineScope, player: MediaPlayer): MediaItem? = null

    // What a playback notification shows for this model; a model with no notification content
    // keeps these nulls, and the notification then shows nothing for the field.

    fun getCurrentContentTitle(player: MediaPlayer): CharSequence? = null

    fun createCurrentContentIntent(player: MediaPlayer): PendingIntent? = null

    fun getCurrentContentText(player: MediaPlayer): CharSequence? = null

    fun getCurrentSubText(player: MediaPlayer): CharSequence? = null

    /**
     * The large icon, or null while it is not at hand; a model that loads it later hands it to
     * [callback].
     */
    fun getCurrentLargeIcon(player: MediaPlayer, callback: BitmapCallback?): Bitmap? = null
}
