/*
 * Holds one Bluetooth protocol package as read-only properties: the declared and real message
 * lengths, the message bytes, two CRC byte arrays and the bytes of the whole package. Equality,
 * hashing and text form are written by hand because Kotlin arrays compare by identity, and all
 * three go by array contents.
 */
package app.bt.cmd

/**
 * 蓝牙协议包
 * @property msgLength Int
 * @property realMsgLength Int
 * @property msgData ByteArray
 * @property packageCrc ByteArray
 * @property packageByteArray ByteArray
 * @property realMsgCrc ByteArray
 * @constructor
 */
class ProtocolPackage(
    headTag: ByteArray = HEAD_TAG,      //2 byte
    val msgLength: Int,
    val realMsgLength: Int,
    val msgData: ByteArray,
    val packageCrc: ByteArray,
    val packageByteArray: ByteArray,
    val realMsgCrc: ByteArray
) {
    companion object {
        @JvmField
        val HEAD_TAG = byteArrayOf(170.toByte(),170.toByte()) //"AA" headTag
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProtocolPackage

        return (HEAD_TAG.contentEquals(HEAD_TAG) && msgLength == other.msgLength
                && realMsgLength == other.realMsgLength && msgData.contentEquals(other.msgData)
                && packageCrc.contentEquals(other.packageCrc)
                && packageByteArray.contentEquals(other.packageByteArray)
                && realMsgCrc.contentEquals(other.realMsgCrc))
    }

    /**
     * Hashes the same arrays by content in a fixed order with the usual multiplier of 31, so
     * packages that are equal under equals get equal hash codes.
     */
    override fun hashCode() : Int {
        var result = HEAD_TAG.contentHashCode()
        result = 31 * result + msgLength
        result = 31 * result + realMsgLength
        result = 31 * result + msgData.contentHashCode()
        result = 31 * result + packageCrc.contentHashCode()
        result = 31 * result + packageByteArray.contentHashCode()
        result = 31 * result + realMsgCrc.contentHashCode()
        return result
    }

    /**
     * contentToString prints each byte as a signed decimal, so the head tag appears as [-86, -86].
     */
    override fun toString() : String {
        var builder = StringBuilder("BtProtocolPackage(headTag=").append(HEAD_TAG.contentToString())
        builder.append(", msgLength=").append(msgLength)
        builder.append(", realMsgLength=").append(realMsgLength)
        builder.append(", msgData=").append(msgData.contentToString())
            .append(", packageCrc=").append(packageCrc.contentToString())
            .append(", packageByteArray=").append(packageByteArray.contentToString())
            .append(", realMsgCrc=").append(realMsgCrc.contentToString())
        builder.append(")")
        return builder.toString()
    }
}
