package config

import android.os.Handler
import app.core2.AppContext

/** The app's handler on the main thread. */
fun mainHandler(): Handler = AppContext.getMainHandler()
