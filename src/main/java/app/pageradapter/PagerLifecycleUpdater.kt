package app.pageradapter

/** Moves a pager's page fragments to the lifecycle state their position allows. */
interface PagerLifecycleUpdater {
    /** [dataSetChanged] is true when the pages themselves changed, not just the selection. */
    fun updateLifecycle(dataSetChanged: Boolean)
}
