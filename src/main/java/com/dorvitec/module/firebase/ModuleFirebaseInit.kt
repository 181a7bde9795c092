/*
 * Startup initializer that brings up the default Firebase app and routes DebugFlags event logging
 * to the Firebase log-event function.
 */
package com.dorvitec.module.firebase

import app.firebase.logEventFunction
import android.app.Application
import androidx.annotation.Keep
import com.google.firebase.FirebaseApp
import com.dorvitec.module.android.BaseInitializer
import app.core2.DebugFlags

@Keep
class ModuleFirebaseInit : BaseInitializer() {

    override fun onCreate(app: Application) {
        FirebaseApp.initializeApp(app)
        DebugFlags.logEventHandler = logEventFunction::invoke
    }

}
