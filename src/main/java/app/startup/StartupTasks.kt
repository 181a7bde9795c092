package app.startup

import com.dorvitec.App

/** The start-up work that depends on the language and region, run again after either changed. */
object StartupTasks {

    /** Reports the user properties (language, region, e-mail, id) anew. */
    fun run(app: App) {
        App.reportUserInfo()
    }
}
