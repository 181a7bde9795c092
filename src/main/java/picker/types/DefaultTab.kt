package picker.types

import android.provider.MediaStore

/**
 * The tab the photo picker opens on: its photos tab
 * (the MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB value of the photos tab).
 */
object DefaultTab {
    val value: Int = MediaStore.PICK_IMAGES_TAB_IMAGES
}
