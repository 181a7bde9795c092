package player.media

import kotlinx.coroutines.CoroutineScope

/**
 * A player of media models: BasePlayer is the base of every implementation.
 */
interface MediaPlayer {

    fun getCoroutineScope(): CoroutineScope

    /** The model at the current index, or null when the index is outside the model list. */
    fun getCurrentItem(): PlayerModel?

    /** True while a model is being loaded and prepared. */
    fun isLoading(): Boolean

    /** Calls each listener's onTick every [duration] ms while the loop runs. */
    fun startTicking(duration: Long, isRepeat: Boolean)

    /** The current item's duration in ms; 0 while loading. */
    fun duration(): Long

    /** The position in the current item in ms; 0 while loading. */
    fun currentPosition(): Long

    /** Plays (true) or pauses (false) the current item. */
    fun setPlayWhenReady(playWhenReady: Boolean)

    /** Stops playback of the current item. */
    fun stop()

    /** Releases the player for good: it stops, lets its model go and frees its resources. */
    fun destroy()
}
