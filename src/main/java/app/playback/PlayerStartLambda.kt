package app.playback

import player.media.PlayerModel
import app.player.exo.ExoPlayerModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * 播放器启动 lambda，用于启动播放器模型
 * @property player 播放器基础类
 */
class PlayerStartLambda(
    private val player: BasePlayer,
    private val playWhenReady: Boolean,
    private val duration: Long
) {

    /**
     * Failures, including a failed cast or a missing config, go to the listeners instead of
     * propagating. loadJob is cleared in both cases.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        player.getCurrentItem()?.onModelAttachedToPlayer(
            player = player
        )
        try {
            val config = requireNotNull(player.getCurrentItem()) {
                "需要子类自定义Config，重写此函数"
            }
            (player as ExoPlayerModel).preparePlayer(
                coroutineScope = coroutineScope,
                model = config as PlayerModel,
                playWhenReady = playWhenReady,
                position = duration
            )
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            player.config.getListeners(
                player = player
            ).toList().forEach {
                it.onError(
                    player = player,
                    error = t
                )
            }
        }
        // Because Throwable is caught, this line is reached after success and after failure, so
        // isLoading turns false; a cancellation is rethrown and leaves loadJob to the load that
        // replaced it.
        player.loadJob = null
    }
}
