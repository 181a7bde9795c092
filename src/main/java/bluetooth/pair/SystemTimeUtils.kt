/*
 * Helpers that split a second count into hours, minutes and seconds and build a four-digit code
 * from the OS version string.
 */
package bluetooth.pair

import android.os.Build

object SystemTimeUtils {

    fun secondsToHms(value: Int?) : Triple<Int, Int, Int> {
        // A null value, and likewise any negative value (both branches skip, then secs is
        // clamped), gives (0, 0, 0).
        value?: return Triple(0,0,0)
        var hour = 0
        var secs = value
        // Example: 3725 → hour 1, secs 125 → minute 2, secs 5 → (1, 2, 5).
        if (secs >= 3600) {
            hour = (secs / 3600)
            secs -= hour * 3600
        }
        var minute = 0
        if (secs >= 60) {
            minute = (secs / 60)
            secs -= minute * 60
        }
        if (secs < 0) {
            secs = 0
        }
        return Triple(hour, minute, secs)
    }

    /**
     * 获取格式化系统版本，只取前两段版本号，小于10的+前缀0
     */
    fun getFormattedOsVersion(): String {
        val release: String = Build.VERSION.RELEASE //9.1.1
        val arr = release.split(".")
        if (arr.isEmpty()) {
            return "${padTwo(release)}00"
        }

        if (arr.size == 1) {
            return "${padTwo(arr[0])}00"
        }

        // Example: "9.1.1" → "09" + "01" = "0901"; a single-part release such as "11" gives
        // "1100".
        return "${padTwo(arr[0])}${padTwo(arr[1])}"
    }

    private fun padTwo(part: String): String {
        val value: Int = part.toInt()
        return if (value < 10) "0$part" else part

    }
}
