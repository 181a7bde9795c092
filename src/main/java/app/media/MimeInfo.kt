package app.media

/**
 * The mime type and file name found for a picked uri. [source] tells where they were found:
 * 0 is a content resolver query (see UriHelper.queryInfo), the only source there is.
 */
class MimeInfo(private val info: Pair<String, String?>, val source: Int) {

    val mimeType: String
        get() = info.first

    val fileName: String?
        get() = info.second

    /** The mime type and the file name. */
    fun mimeAndName(): Pair<String, String?> = info

    /** The mime type and the file name, as mimeAndName gives them. */
    fun resolve(): Pair<String, String?> = mimeAndName()
}
