package calendarstyle

import app.media2.AppUtils

/**
 * The item styles of a date picker's year list: [currentMonth] for the current year's item and
 * [endMonth] for every other year's (each made by AppUtils.createCalendarItemStyle).
 */
class CalendarDate(
    @JvmField val currentMonth: AppUtils,
    @JvmField val endMonth: AppUtils,
)
