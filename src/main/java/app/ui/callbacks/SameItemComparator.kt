/*
 * Decides whether two list items match, with the check picked by kind. Kinds come in identical
 * pairs (0 and 1, 2 and 3, 4 and every other value), so a caller needing two comparators can pass
 * two instances. Kinds 0 and 1 ignore receiver, while the rest cast both the receiver and the
 * items.
 */
package app.ui.callbacks

import com.dorvitec.module.base.dorvitec.debug.IotDebugHolder
import com.dorvitec.ui.module.help.FeedbackSelectPicHolder
import app.ui.dispatch.DebugBean
import app.ui.dispatch.ItemUtils
import app.ui.dispatch.isSameItem
import feedback.PicItem
import feedback.UploadStateUtilsKt

/**
 * Item comparison used by list adapters; [kind] selects the check, [receiver] is the object it is bound to.
 */
class SameItemComparator(
    val kind: Int,
    val receiver: Any,
) : (Any?, Any?) -> Boolean {

    /**
     * When no receiver is given, kinds 4 and 5 get the debug comparator and every other kind gets
     * the picture comparator.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            4, 5 -> IotDebugHolder.debugComparator
            else -> FeedbackSelectPicHolder.picComparator
        },
    )

    override fun invoke(p1: Any?, p2: Any?): Boolean {
        return when(kind) {
            0 -> BaseListFragment.areBeansSame(p1, p2)
            1 -> BaseListFragment.areBeansSame(p1, p2)
            2 -> (receiver as UploadStateUtilsKt).onSame(p1 as PicItem, p2 as PicItem)
            3 -> (receiver as UploadStateUtilsKt).onSame(p1 as PicItem, p2 as PicItem)
            4 -> (receiver as ItemUtils).isSameItem(p1 as DebugBean, p2 as DebugBean)
            else -> (receiver as ItemUtils).isSameItem(p1 as DebugBean, p2 as DebugBean)
        }
    }
}
