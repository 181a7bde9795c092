package app.mqtt

import android.view.View

/** The views of one temperature row of a probe card: its dot, label, value and background line. */
class ProbeRow(
    val temperatureView: View,
    val textView: View,
    val valueView: View,
    val backgroundView: View,
)
