/*
 * Turns callback-based MeasurementManager calls into suspend functions. Each call suspends in
 * suspendCancellableCoroutine and hands the continuation to a ResultReceiver. The caller stays
 * suspended until that continuation is resumed or the coroutine is cancelled. The web registration
 * and deletion requests are not passed to the manager and depend only on MeasurementStubs.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import executor.DirectExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import receiver.ResultReceiver
import support.MeasurementStubs

class MeasurementApi(
    context: Context
) {

    /**
     * Returns whatever Int the ResultReceiver resumes the continuation with.
     */
    suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                DirectExecutor(1),
                ResultReceiver(continuation)
            )
        }
    }

    /**
     * Initialised at construction, before any method can run; the !! makes the constructor throw
     * when getSystemService returns null for MeasurementManager.
     */
    private val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementStubs.failDeleteRegistrations()
        }
    }

    /**
     * inputEvent may be null and is passed to the manager unchanged.
     */
    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                DirectExecutor(1),
                ResultReceiver(continuation)
            )
        }
    }

    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(
                trigger,
                DirectExecutor(1),
                ResultReceiver(continuation)
            )
        }
    }

    suspend fun registerWebSource(
        registrationRequest: WebSourceRegistrationRequest
    ) {
        suspendCancellableCoroutine<Any> {
            MeasurementStubs.failRegisterWebSource()
        }
    }

    suspend fun registerWebTrigger(
        registrationRequest: WebTriggerRegistrationRequest
    ) {
        suspendCancellableCoroutine<Any> {
            MeasurementStubs.failRegisterWebTrigger()
        }
    }
}
