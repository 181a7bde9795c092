package view.tree

import android.view.View
import android.view.ViewGroup

/**
 * Sequence of this view followed, for a [ViewGroup], by the views of [ViewGroupChildrenIterator].
 */
internal fun View.descendantViewSequence(): Sequence<View> =
    sequence {
        // The receiver always comes first, before any of its descendants.
        yield(this@descendantViewSequence)
        if (this@descendantViewSequence is ViewGroup) {
            // Lazy: children are produced only as the sequence is consumed.
            yieldAll(ViewGroupChildrenIterator(this@descendantViewSequence))
        }
    }
