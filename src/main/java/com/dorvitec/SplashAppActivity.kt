/*
 * Shows an empty full-screen activity behind the system splash screen and routes on once a login
 * state is known. Both onNewIntent and onSaveState apply first-launch unit preferences, then call
 * startAndFinish. That method navigates at once when logged in; otherwise it waits on the login
 * store with one reused observer.
 */
package com.dorvitec

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.bundle.parcel.BundleDispatcher
import app.core.ChangeObserver
import app.mqtt2.AppSettings
import app.mqtt2.SessionManager2
import bottomsheet.BaseActivity
import region.CountryRules
import app.navigation.ActivityNavigator

class SplashAppActivity : BaseActivity() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LinearLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash library to take over
        // the starting window.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition(BundleDispatcher(24))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        applyPendingPrefs()
        startAndFinish()
    }

    override fun onSaveState(outState: Bundle?) {
        applyPendingPrefs()
        startAndFinish()
    }

    var recoverObserver: ChangeObserver? = null
    fun startAndFinish() {
        if (SessionManager2.isLoggedIn()) {
            ActivityNavigator.navigate(this, intent)
            return
        }
        // The observer is made once and reused. LiveData ignores a second observe call with the
        // same observer and owner, so repeated calls do not stack observers.
        if (null == recoverObserver) {
            recoverObserver = ChangeObserver(this, 1)
        }

        SessionManager2.getLoginStore().observe(this, recoverObserver!!)
    }

    companion object {
        const val startState = 0

        fun applyPendingPrefs() {
            // This runs only while firstLaunchApply is set and clears it at the end, so later unit
            // choices are not overwritten. All three units follow one flag: an imperial default
            // region gives Fahrenheit, inches and ounces.
            if (AppSettings.firstLaunchApply) {
                val region = CountryRules.defaultRegion.isImperial()
                // update to default value
                AppSettings.setTemperatureFahrenheit(region)
                AppSettings.setLengthUnitInch(region)
                AppSettings.setWeightOunces(region)
                AppSettings.firstLaunchApply = false
            }
        }
    }
}
