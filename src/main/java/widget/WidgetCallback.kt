package widget

/** A view group as the list's child helper drives it: [removeViewAt] removes a child by index. */
interface WidgetCallback {
    fun removeViewAt(index: Int)
}
