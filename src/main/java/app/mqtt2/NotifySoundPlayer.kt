/*
 * Plays a notification sound chosen from a message type and records the chosen tag in
 * currentSound. The checks run in a fixed order and the first hit wins. Each check matches either
 * a keyword substring or the exact tag, so "general-warning" plays tag 1. An unmatched or null
 * type only logs and leaves currentSound unchanged.
 */
package app.mqtt2

import app.core.NotifySoundPlayer as SoundPlayer
import log.Logger2
import app.settings.FactoryLambda

object NotifySoundPlayer {

    val soundPlayerLazy: Lazy<Any?> = lazy(FactoryLambda(23))

    var currentSound: String? = null

    fun getCoreSoundPlayer(): SoundPlayer {
        return soundPlayerLazy.value as SoundPlayer
    }

    fun playByMessageType(messageType: String?) {

        if ((messageType != null && messageType.contains("general")) || messageType == "1") {
            getCoreSoundPlayer().playNotify(0, "1")
            currentSound = "1"
            return
        }

        if ((messageType != null && messageType.contains("ready")) || messageType == "4") {
            getCoreSoundPlayer().playNotify(0, "4")
            currentSound = "4"
            return
        }

        if ((messageType != null && messageType.contains("warning")) || messageType == "3") {
            getCoreSoundPlayer().playNotify(0, "3")
            currentSound = "3"
            return
        }

        if ((messageType != null && messageType.contains("remove")) || messageType == "2") {
            // Unlike the other tags, this one passes 36 as the first argument.
            getCoreSoundPlayer().playNotify(36, "2")
            currentSound = "2"
            return
        }

        Logger2.debug("playByMessageType:: soundTag = $messageType", "NotifyConst")
    }
}
