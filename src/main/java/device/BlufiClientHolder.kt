package device

/**
 * Holds the receiver of the results of custom data sent to a device.
 */
class BlufiClientHolder(var delegate: CustomResultListener?) {

    fun interface CustomResultListener {
        /** [code] tells the operation, [success] its outcome, [data] what was sent or received. */
        fun onCustomResult(code: Int, success: Boolean, data: ByteArray?)
    }
}
