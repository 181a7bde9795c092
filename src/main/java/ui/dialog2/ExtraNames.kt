package ui.dialog2

/** Argument keys of DorvitecBottomSheetFragment. */
object ExtraNames {
    /** The class of the fragment the sheet shows. */
    const val FRAGMENT_CLASS = "DORVITEC_PARAMS_1"

    /** The arguments of the fragment the sheet shows. */
    const val FRAGMENT_ARGUMENTS = "DORVITEC_PARAMS_3"

    /** The most height the sheet's content may take, in px (0: no limit). */
    const val MAX_HEIGHT = "DORVITEC_PARAMS_4"

    /** Whether back and an outside touch close the sheet (default true). */
    const val CANCELABLE = "canCancel"
}
