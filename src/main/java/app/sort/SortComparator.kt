/*
 * Orders values of unrelated kinds, and the _variant fixed at construction picks one rule for
 * every comparison. Each rule casts both arguments to its own type, so the sorted items must all
 * be of that type or the cast throws ClassCastException. Variants 0 through 12 have their own
 * branches, and any other value, negatives included, uses the ViewHolderEntry rule.
 */
package app.sort

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.probe.BleScanResult
import com.google.gson.internal.LinkedTreeMap
import com.dorvitec.api.bean.NotifyIdInfo
import com.dorvitec.api.bean.mqtt.MessageTimeBean
import com.dorvitec.api.bean.mqtt.MqttProbeStatBean
import com.dorvitec.api.bean.table.SearchHistoryTable
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean
import java.io.File
import java.util.Comparator
import records.SortableRecord
import recycler.IndexedItem
import recycler.ViewHolderEntry
import androidx.core.view.ViewCompat

class SortComparator(@JvmField val _variant: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (_variant) {
        0 -> {
            val x = ViewCompat.getElevation(a as View)
            val y = ViewCompat.getElevation(b as View)
            // Higher elevation sorts first, e.g. 8f before 2f.
            if (x > y) -1 else if (x < y) 1 else 0
        }
        1 -> compareValues(
            (a as MqttProbeStatBean).probeIndex(),
            (b as MqttProbeStatBean).probeIndex()
        )
        2 -> compareValues(
            (a as MessageTimeBean).ts,
            (b as MessageTimeBean).ts
        )
        // The arguments are swapped, so versions sort descending in String order rather than
        // numeric order, putting "9" before "10". A missing key reads as null and sorts last.
        3 -> compareValues(
            (b as LinkedTreeMap<String, Any?>)["minimumVersionCode"] as String?,
            (a as LinkedTreeMap<String, Any?>)["minimumVersionCode"] as String?
        )
        4 -> {
            val x = a as IntArray
            val y = b as IntArray
            // Sorts ascending by the first element only, so every array needs at least one
            // element.
            x[0] - y[0]
        }
        // Negating rssi puts the strongest signal first, e.g. -40 becomes 40 and sorts before -70,
        // which becomes 70.
        5 -> compareValues(-(a as BleScanResult).rssi, -(b as BleScanResult).rssi)
        // Connected networks sort as the weakest signal
        6 -> compareValues(
            ((b as WifiItemBean).let { if (it.connected) -1 else it.signal }),
            ((a as WifiItemBean).let { if (it.connected) -1 else it.signal })
        )
        // Sorts ascending by top edge, so views higher in their parent come first.
        7 -> (a as View).top - (b as View).top
        // The swapped arguments sort by dbId descending.
        8 -> compareValues(
            (b as SearchHistoryTable).dbId,
            (a as SearchHistoryTable).dbId
        )
        9 -> compareValues(
            (a as NotifyIdInfo).notifyId,
            (b as NotifyIdInfo).notifyId
        )
        // Null files sort first. Otherwise names are parsed as the number after the first 'v' and
        // before the first '_', then the number after it (a download's "_tmp" dropped). Both are
        // compared descending, e.g. "v3_7" before "v3_2" before "v2_9". A name without these
        // parts throws.
        10 -> {
            val f1 = a as File?
            val f2 = b as File?
            if (f1 == null && f2 == null) 0
            else if (f1 == null) -1
            else if (f2 == null) 1
            else {
                // For "v3_7", 'v' is at index 0 and '_' at index 2, so the major number is
                // substring(1, 2) = "3".
                val v1 = Integer.parseInt(f1.name.substring(f1.name.indexOf('v', 0) + 1, f1.name.indexOf("_")))
                val v2 = Integer.parseInt(f2.name.substring(f2.name.indexOf('v', 0) + 1, f2.name.indexOf("_")))
                if (v1 > v2) -1
                else if (v1 < v2) 1
                else {
                    // Everything after the first '_' must be digits once "_tmp" is removed, e.g.
                    // "v3_12_tmp" gives 12.
                    val o1 = (f1.name.substring(f1.name.indexOf('_', 0) + 1).let {
                        if (it.endsWith("_tmp")) it.replace("_tmp", "") else it
                    }).toInt()
                    val o2 = (f2.name.substring(f2.name.indexOf('_', 0) + 1).let {
                        if (it.endsWith("_tmp")) it.replace("_tmp", "") else it
                    }).toInt()
                    if (o1 > o2) -1
                    else if (o1 < o2) 1
                    else 0
                }
            }
        }
        11 -> {
            val left = a as SortableRecord
            val right = b as SortableRecord
            left.sortKey - right.sortKey
        }
        12 -> {
            val left = a as IndexedItem
            val right = b as IndexedItem
            left.index - right.index
        }
        else -> {
            val left = a as ViewHolderEntry
            val right = b as ViewHolderEntry
            // Entries without a RecyclerView sort after those with one. Only when both match does
            // pinning decide, with pinned entries first.
            if (left.recyclerView == null != (right.recyclerView == null)) {
                if (left.recyclerView == null) 1 else -1
            }
            else if (left.pinned != right.pinned) {
                if (left.pinned) -1 else 1
            }
            else {
                // The operands are reversed so higher priority comes first, and ties fall to
                // ascending sequence.
                val priorityDiff = right.priority - left.priority
                if (priorityDiff != 0) priorityDiff
                else {
                    val sequenceDiff = left.sequence - right.sequence
                    if (sequenceDiff != 0) sequenceDiff else 0
                }
            }
        }
    }
}
