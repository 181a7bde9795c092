package image

import android.graphics.Bitmap

/** Receives a large icon bitmap that a media model loads after it was first asked for it. */
fun interface BitmapCallback {
    fun onBitmap(bitmap: Bitmap)
}
