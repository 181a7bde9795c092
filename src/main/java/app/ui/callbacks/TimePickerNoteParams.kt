/*
 * Holds the ten values PickerNoteLauncher copies into the time picker bundle; minSeconds and
 * maxSeconds are filled from its minValue and maxValue.
 */
package app.ui.callbacks

data class TimePickerNoteParams(
    val title: String,
    val time: Int,
    val minSeconds: Int,
    val maxSeconds: Int,
    val toolbarTitle: String,
    val toolbarConfirmText: String,
    val noteHint: String,
    val note: String,
    val noteTitle: String,
    val noteMaxLength: Int,
)
