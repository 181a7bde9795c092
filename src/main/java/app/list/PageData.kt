package app.list

/** The pages of a list loaded so far, by page number from 1; [type] is the page last loaded. */
data class PageData(
    val type: Int = 0,
    val pages: Map<Int, List<*>> = emptyMap(),
    val lastPage: Boolean = false,
)
