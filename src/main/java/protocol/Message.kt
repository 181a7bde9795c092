package protocol

import app.core2.AppContext
import com.dorvitec.ui.module.bt_direct.wt_cmd.BtSendCmd

/**
 * Serializes a Bluetooth command envelope ([BtSendCmd]) to the JSON text that goes out over the
 * data channel (CmdEncoder then turns it into the bytes that are written).
 */
object Message {

    /** The most bytes one message may take: its length travels in a two-byte field. */
    const val MAX_MESSAGE_BYTES = 0xFFFF

    /** The envelope as JSON text, payload included as a nested object. */
    @JvmStatic
    fun btCmdAsText(cmd: BtSendCmd<*>): String = AppContext.getGson().toJson(cmd)

    /**
     * The envelope as JSON text, checked against the byte size that one message can carry; a
     * command whose UTF-8 encoding is longer throws [IllegalArgumentException].
     */
    @JvmStatic
    fun btCmdWithBytes(cmd: BtSendCmd<*>): String {
        val text = btCmdAsText(cmd)
        val size = text.toByteArray(Charsets.UTF_8).size
        require(size <= MAX_MESSAGE_BYTES) { "command ${cmd.cmdType} is $size bytes, over $MAX_MESSAGE_BYTES" }
        return text
    }
}
