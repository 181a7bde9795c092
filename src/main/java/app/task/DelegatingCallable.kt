/*
 * Runs one operation chosen by kind when called, casting target to the type that operation needs,
 * so a target of another type throws ClassCastException. Kinds 0 to 4 each expect their own target
 * type, and every other kind reads target as a ByteArrayInputStream through DeviceManager.
 */
package app.task

import androidx.work.impl.WorkDatabase
import app.delegate.MultiTypeDelegate
import app.device.DeviceManager
import androidx.work.impl.model.Preference
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import java.io.ByteArrayInputStream
import java.util.concurrent.Callable

class DelegatingCallable(
    val target: Any?,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val firebaseCore = target as CrashlyticsCore
                CrashlyticsCore.b(firebaseCore)
            }

            1 -> {
                val installations = target as FirebaseInstallations
                FirebaseInstallations.a(installations)
            }

            2 -> {
                val servicesProvider = target as MultiTypeDelegate
                val originalValue = servicesProvider.target as WorkDatabase
                // Reads the stored id, or 0 if absent, writes the next one and returns the value
                // read; at Int.MAX_VALUE the next id wraps to 0, so a stored 5 writes 6 and
                // returns 5.
                val currentId = originalValue.preferenceDao().getLongValue("next_alarm_manager_id")?.toInt() ?: 0
                val nextId = if (currentId != Int.MAX_VALUE) currentId + 1 else 0

                originalValue.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextId.toLong()))
                currentId
            }

            3 -> {
                val remoteConfigComponent = target as RemoteConfigComponent
                remoteConfigComponent.getDefault()
            }

            4 -> {
                val configStorageClient = target as ConfigStorageClient
                configStorageClient.read()
            }

            else -> {
                val stream = target as ByteArrayInputStream
                DeviceManager.readStream(stream, null)
            }
        }
    }
}
