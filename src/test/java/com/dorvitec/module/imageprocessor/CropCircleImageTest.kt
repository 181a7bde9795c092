/*
 * Each test starts the circle crop page through its container activity with a picture's file URI,
 * then reads the result the page finishes with. cropPage starts the app driver, starts the page
 * with its arguments, and takes the activity the driver opens next. The save test writes a 60×40
 * PNG, waits for the embedded uCrop fragment, taps the shown save button and decodes the output
 * file. The other test points at a file never written and expects a cancel.
 */
package com.dorvitec.module.imageprocessor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dorvitec.AppDriver
import com.dorvitec.StandInApp
import com.dorvitec.fragment
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The circle crop page (nothing in the app opens it yet, so it is opened as its container opens
 * any page): Save hands back the square cut of the picture; a picture that can't be read, a cancel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class CropCircleImageTest {

    private fun cropPage(picture: File): FragmentContainerActivity {
        AppDriver.start()
        val args = Bundle().apply {
            putString("inputUri", Uri.fromFile(picture).toString())
            putString("btnStr", "Use")
        }
        FragmentContainerActivity.startFragmentActivity(RuntimeEnvironment.getApplication(), CropCircleImageFragment::class.java, args)
        return AppDriver.openNext()
    }

    @Test
    fun saveReturnsTheSquareCut() {
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        // A 60×40 blank ARGB bitmap, stored as a lossless PNG, so the crop's size is checked
        // against known dimensions.
        picture.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val page = cropPage(picture)
        val crop = page.fragment<CropCircleImageFragment>()!!
        // The tap waits until the page's uCrop fragment has resumed.
        assertTrue(AppDriver.waitUntil { crop.uCropFragment?.isResumed == true })
        val binding = crop.bindingImpl.binding as CropCircleLayoutCompatBinding
        // Whichever of the two save buttons the screen's height shows.
        AppDriver.tap(if (binding.saveBtn.visibility == View.VISIBLE) binding.saveBtn else binding.save2Button)
        assertTrue(AppDriver.waitUntil { page.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The result intent carries the cropped file's URI under uCrop's output key; its path is
        // decoded directly.
        val output = shadowOf(page).resultIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        val cut = BitmapFactory.decodeFile(output.path)
        // The square cut of a 60×40 picture takes the shorter side, so 40 by 40.
        assertEquals(40, cut.width)
        assertEquals(40, cut.height)
    }

    @Test
    fun unreadablePictureIsACancel() {
        // Nothing writes missing.png, so the URI names no file.
        val page = cropPage(File(RuntimeEnvironment.getApplication().cacheDir, "missing.png"))
        assertTrue(AppDriver.waitUntil { page.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }
}
