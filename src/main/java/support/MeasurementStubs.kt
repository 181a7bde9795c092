package support

/** The measurement calls this app has no platform request for: each one fails when called. */
object MeasurementStubs {
    @JvmStatic
    fun failDeleteRegistrations(): Nothing =
        throw UnsupportedOperationException("deleteRegistrations is not supported")

    @JvmStatic
    fun failRegisterWebSource(): Nothing =
        throw UnsupportedOperationException("registerWebSource is not supported")

    @JvmStatic
    fun failRegisterWebTrigger(): Nothing =
        throw UnsupportedOperationException("registerWebTrigger is not supported")
}
