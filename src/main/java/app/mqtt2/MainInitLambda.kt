package app.mqtt2

import kotlinx.coroutines.CoroutineScope

/**
 * The start of a non-release environment: launched on the main thread, it hands on to
 * [afterOnMain] (the early init) once the main thread has finished starting the application.
 */
class MainInitLambda(
    private val afterOnMain: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        afterOnMain()
    }
}
