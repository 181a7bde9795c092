package bottomsheet

/** A screen that says whether back is handled for it and whether it may show overlays. */
interface BackConfigurable {
    fun isBackEnabled(): Boolean

    fun isOverlayEnabled(): Boolean
}
