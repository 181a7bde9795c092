package app.ble.task

import app.selsaria.wrap.GattImpl

/**
 * Writes [data] to the link's write characteristic in packets of at most [packetSize] bytes,
 * each waiting for the previous one; stops at the first packet that fails.
 */
class GattTask(
    private val impl: GattImpl,
    private val data: ByteArray,
    private val packetSize: Int,
    private val withResponse: Boolean,
) : Runnable {

    override fun run() {
        var offset = 0
        while (offset < data.size) {
            val end = minOf(offset + packetSize, data.size)
            if (!impl.writePacket(data.copyOfRange(offset, end), withResponse, 3000L)) return
            offset = end
        }
    }
}
