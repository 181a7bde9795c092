package com.dorvitec

import android.os.Looper
import app.analytics.util.AppUtils
import app.mqtt2.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import region.CountryRules

/**
 * The first launch of the splash sets the units from the region: Fahrenheit, inch and ounce for
 * an imperial region, metric otherwise; it does so once, so units changed later stay.
 */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchUnitsTest {

    @Before
    fun freshInstall() {
        AppUtils.saveValue("http://localhost:1/", "env_custom_base_url")
        AppUtils.saveValue(true, "env_custom_base_url_enabled")
        AppSettings.firstLaunchApply = true
    }

    /** Stores the region as the app's region picker does, and lets the app follow the change. */
    private fun chooseRegion(code: String) {
        CountryRules.setRegion(code)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The units as the settings screen sets them: all three together. */
    private fun setUnits(imperial: Boolean) {
        AppSettings.setTemperatureFahrenheit(imperial)
        AppSettings.setLengthUnitInch(imperial)
        AppSettings.setWeightOunces(imperial)
    }

    private fun units() = listOf(AppSettings.temperatureFahrenheit, AppSettings.lengthUnitInch, AppSettings.weightUnitOunces)

    /** Starts the launcher activity as Android does. */
    private fun launch() {
        Robolectric.buildActivity(SplashAppActivity::class.java).create().start().postCreate(null).resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLaunchInAMetricRegionSetsMetricUnits() {
        chooseRegion(CountryRules.REGION_EU)
        setUnits(imperial = true) // what was stored before the first launch
        launch()
        assertEquals(listOf(false, false, false), units())
        assertEquals(false, AppSettings.firstLaunchApply)
    }

    @Test
    fun unitsChangedAfterTheFirstLaunchStay() {
        chooseRegion(CountryRules.REGION_US)
        setUnits(imperial = false)
        launch()
        assertEquals(listOf(true, true, true), units())
        setUnits(imperial = false) // the user picks metric in the settings
        launch()
        assertEquals(listOf(false, false, false), units())
    }
}
