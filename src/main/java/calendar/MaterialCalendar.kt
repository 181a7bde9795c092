package calendar

import calendarstyle.CalendarDate

/** A date picker's state that its year list reads: the years it offers and their item styles. */
class MaterialCalendar(
    @JvmField val cache: Segment,
    @JvmField val currentDate: CalendarDate,
)
