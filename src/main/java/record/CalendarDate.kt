package record

/** One entry of the day's log file: the file it goes to and the text written there. */
data class CalendarDate(val fileName: String, val content: String)
