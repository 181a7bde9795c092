package configuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import media.MediaListener
import player.media.MediaPlayer
import player.media.PlayerModel

/**
 * The state a player is configured with and keeps while it runs: the scope its loading and
 * ticking run in, its model list and current index, its listeners and other callbacks.
 * [capacity] sizes the lists for the listeners and models expected.
 */
class PlayerConfig(capacity: Int) {

    /** The player's scope, on the main thread as ExoPlayer and the listeners' views need. */
    val scope: Lazy<CoroutineScope> = lazy { MainScope() }

    /** Index of the current model in the model list; -1 before any list is set. */
    var currentIndex: Int = -1

    private val models: MutableList<PlayerModel> = ArrayList(capacity)
    private val listeners: MutableList<MediaListener<*>> = ArrayList(capacity)
    private val callbacks: MutableList<Any> = ArrayList(capacity)

    /** The models [player] plays, in order. */
    fun models(player: MediaPlayer): MutableList<PlayerModel> = models

    fun getModels(player: MediaPlayer): MutableList<PlayerModel> = models(player)

    /** The listeners told of [player]'s events. */
    fun listeners(player: MediaPlayer): MutableList<MediaListener<*>> = listeners

    fun getListeners(player: MediaPlayer): MutableList<MediaListener<*>> = listeners(player)

    fun listenersOf(player: MediaPlayer): MutableList<MediaListener<*>> = listeners(player)

    /** Other callbacks registered on [player], dropped with the listeners when it is released. */
    fun callbacksOf(player: MediaPlayer): MutableList<Any> = callbacks
}
