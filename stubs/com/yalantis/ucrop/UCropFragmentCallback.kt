// Stand-in for uCrop's UCropFragmentCallback (no registry here serves uCrop): what the host of a
// UCropFragment (its parent fragment or its activity) hears from it.
package com.yalantis.ucrop

interface UCropFragmentCallback {
    /** True while the crop is being made and saved, false once it is done. */
    fun loadingProgress(showLoader: Boolean)

    fun onCropFinish(result: UCropFragment.UCropResult)
}
