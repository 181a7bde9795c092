package bottomsheet

/** A screen drawn behind the system bars that says which bars its content is padded for. */
interface SystemBarsOwner {
    fun padStatusBar(): Boolean

    fun padNavigationBar(): Boolean
}
