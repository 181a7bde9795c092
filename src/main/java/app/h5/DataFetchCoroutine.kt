package app.h5

suspend fun fetchData(bridge: DevicesH5Bridge, deviceId: String): Any? {
    // Returns whatever the fragment state's unbind returns, including null.
    return bridge.fragment.state.unbind(deviceId)
}

/** [fetchData] as a coroutine block: the unbind answer for the page, null when there is none. */
class DataFetchCoroutine(private val bridge: DevicesH5Bridge, private val deviceId: String) :
    suspend (kotlinx.coroutines.CoroutineScope) -> String? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): String? = fetchData(bridge, deviceId) as String?
}
