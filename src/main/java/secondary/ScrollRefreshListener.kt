package secondary

/**
 * A list adapter's listener for its data being (re)loaded (BaseListAdapter.notifyListeners): kind 0
 * checks the secondary page for an empty list, any other kind ends the pull-to-refresh of its
 * NestedLayoutRefresher. Equal target and kind make an equal listener, so one is added once.
 */
data class ScrollRefreshListener(val target: Any, val kind: Int)
