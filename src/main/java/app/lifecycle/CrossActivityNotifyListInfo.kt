/*
 * Per-owner queue of pending updates plus a resumed flag that starts true.
 */
package app.lifecycle

data class CrossActivityNotifyListInfo(
    var isResumed: Boolean = true,
    val data: ArrayList<Any?> = ArrayList(4),
)
