/*
 * Starts the app on the guide and checks the region label against the region list it opens. The
 * label starts at US. Picking the second list item changes it to EU, and CountryRules reports EU
 * as the default region too. The stored key is removed afterwards, so other tests start from the
 * default again.
 */
package com.dorvitec.ui.module.sign

import androidx.appcompat.app.AlertDialog
import app.core2.AppContext
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import region.CountryRules

/** The guide's region label opens the region list; the region picked there is kept and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class GuideRegionTest {

    /** The region is kept in the MMKV store, which outlives the test. */
    @After fun forgetTheRegion() {
        // Only this key is removed; the rest of the store is left as it is.
        AppContext.getMmkv().removeValueForKey("user_region")
    }

    /**
     * The region list offers US and EU; picking EU changes both the label and the default region.
     */
    @Test
    fun pickingARegionShowsItOnTheGuide() {
        // Started signed out, the app opens on the guide.
        val guide = AppDriver.start().fragment<GuideFragment>()!!
        val label = (guide.bindingImpl.binding as FragmentGuideBinding).version
        // US is what shows when no region has been stored.
        assertEquals("US", label.text.toString())
        AppDriver.tap(label)
        // The label opens an AlertDialog, and the latest dialog shown is that list.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("US", "EU"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Index 1 is EU in the order asserted above.
        AppDriver.tapItem(list, 1)
        assertTrue(AppDriver.waitUntil { label.text.toString() == "EU" })
        // The pick is also what CountryRules now returns as the default.
        assertEquals(CountryRules.REGION_EU, CountryRules.getDefaultRegion())
    }
}
