package view.tree

import android.os.Build
import android.os.ext.SdkExtensions

/** The SDK extension level of the R (API 30) platform: 0 below API 30. */
object SdkExtensionInfo {
    @JvmStatic
    fun extensionVersion(): Int =
        if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) else 0
}
