package app.h5

suspend fun fetchData(bridge: DevicesH5Bridge, deviceId: String): Any? {
    // Returns whatever the fragment state's unbind returns, including null.
    return bridge.fragment.state.unbind(deviceId)
}
