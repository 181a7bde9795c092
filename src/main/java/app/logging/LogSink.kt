package app.logging

/**
 * How [FileLog] splits its files: [nameFmt] formats the file name from the month, the day and,
 * for [OneFileAnHour], the hour.
 */
enum class LogSink(val nameFmt: String) {
    OneFileEveryDay("%02d-%02d.log"),
    OneFileAnHour("%02d-%02d_%02d.log"),
}
