package player.media

import com.google.android.exoplayer2.MediaItem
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
}
