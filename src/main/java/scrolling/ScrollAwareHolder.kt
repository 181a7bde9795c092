package scrolling

/** A list row that reacts when the list around it scrolls (e.g. to update its own effects). */
interface ScrollAwareHolder {
    fun onParentScrolled()
}
