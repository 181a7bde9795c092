package app.mqtt

import android.view.View

/**
 * The views of one probe card on the overheat page: its index icon, its probe image and its rows
 * (the ambient row first, then rows 1 to 5).
 */
class ParcelableHeader(
    val firstIconView: View,
    val lastIconView: View,
    vararg rows: ProbeRow,
) {
    val rows: List<ProbeRow> = rows.toList()
}
