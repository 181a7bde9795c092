/*
 * Counts two DebugBean entries as the same item when id, title and onClick are all equal.
 */
package app.ui.dispatch

class ItemUtils

/**
 *哪些字段变更言视为相同的EntryItem (变更后同一个元素的UI也不会变化)
 */
fun ItemUtils.isSameItem(left: DebugBean?, right: DebugBean?): Boolean {
    val l = left
    val r = right
    return l?.id == r?.id &&
            l?.title == r?.title &&
            l?.onClick == r?.onClick
}
