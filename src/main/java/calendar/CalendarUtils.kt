package calendar

import java.util.Calendar
import java.util.TimeZone

object CalendarUtils {
    /** Today in UTC, its time of day cleared, as the date picker counts its days and years. */
    @JvmStatic
    fun getCalendar(): Calendar {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        return today
    }
}
