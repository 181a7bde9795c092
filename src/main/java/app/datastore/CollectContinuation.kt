package app.datastore

import kotlin.coroutines.Continuation

/**
 * The update that an initialization runs on the store's data: it leaves the data as it is and
 * gathers [actions] into [collect], to be run once the update is done.
 */
class CollectContinuation<T>(
    private val actions: List<suspend () -> Unit>,
    private val collect: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (T) -> T {
    override suspend fun invoke(data: T): T {
        collect.addAll(actions)
        return data
    }
}
