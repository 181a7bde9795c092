package app.media2

/** This image URL with the size suffix (e.g. "566x0") that asks the image server for that size. */
fun String?.appendSizeSuffix(size: String): String? = MediaHelper.appendSizeSuffix(this, size)
