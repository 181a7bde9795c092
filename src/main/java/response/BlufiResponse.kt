package response

/** A device's answer to a status request over the provisioning channel; [resultCode] 0 is success. */
data class BlufiResponse(val resultCode: Int)
