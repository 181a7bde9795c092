package app.codec

import app.bt.cmd.ProtocolPackage
import app.bytes.CrcTable
import com.dorvitec.module.ble.connect.bean.CmdData

/**
 * Frames a device command's JSON text (UTF-8) for Bluetooth as one [ProtocolPackage], and reads
 * the device's packages back: the head AA AA, msgLength (the whole package's length), realMsgLength
 * (the data's length), the data, realMsgCrc (the CRC of the data), then packageCrc (the CRC of all
 * before it). Lengths and CRCs are two bytes, low first; the CRC is the 16-bit one that [CmdData]
 * checks. A null or empty command gives null, and the caller then sends nothing.
 */
object CmdEncoder {
    fun encode(json: String?): ByteArray? {
        if (json.isNullOrEmpty()) return null
        val data = json.toByteArray(Charsets.UTF_8)
        val realMsgCrc = crc(data)
        val body = ProtocolPackage.HEAD_TAG + le(data.size + 10) + le(data.size) + data + realMsgCrc
        val packageCrc = crc(body)
        return ProtocolPackage(ProtocolPackage.HEAD_TAG, data.size + 10, data.size, data, packageCrc, body + packageCrc, realMsgCrc).packageByteArray
    }

    /**
     * The package at the start of [bytes], which begin with the head; null while its bytes are
     * still due. Lengths that don't agree make a package of the head alone; a package whose CRCs
     * CmdData refuses has no data.
     */
    fun decode(bytes: ByteArray): ProtocolPackage? {
        if (bytes.size < 6) return null
        val msgLength = u16(bytes, 2)
        val realMsgLength = u16(bytes, 4)
        if (msgLength != realMsgLength + 10) {
            return ProtocolPackage(ProtocolPackage.HEAD_TAG, 2, 0, ByteArray(0), ByteArray(0), bytes.copyOf(2), ByteArray(0))
        }
        if (bytes.size < msgLength) return null
        val frame = bytes.copyOf(msgLength)
        val data = frame.copyOfRange(6, 6 + realMsgLength)
        val realMsgCrc = frame.copyOfRange(6 + realMsgLength, 8 + realMsgLength)
        val valid = CmdData(frame, response = frame).getRealResponseBytes(false) != null &&
            CmdData(frame, response = data + realMsgCrc).getRealResponseBytes(false) != null
        return ProtocolPackage(ProtocolPackage.HEAD_TAG, msgLength, realMsgLength, if (valid) data else ByteArray(0),
            frame.copyOfRange(msgLength - 2, msgLength), frame, realMsgCrc)
    }

    private fun crc(bytes: ByteArray): ByteArray {
        var crc = 0
        for (b in bytes) crc = CrcTable.table[(crc shr 8 xor (b.toInt() and 0xFF)) and 0xFF] xor (crc shl 8)
        return le(crc and 0xFFFF)
    }

    private fun le(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())

    private fun u16(bytes: ByteArray, at: Int) = (bytes[at].toInt() and 0xFF) or ((bytes[at + 1].toInt() and 0xFF) shl 8)
}

/** This command's bytes, as CmdEncoder.encode gives them. */
fun String?.toCmdBytes(): ByteArray? = CmdEncoder.encode(this)
