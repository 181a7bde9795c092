/*
 * Holds the settings for a temperature picker with a note: the current value, Fahrenheit and
 * Celsius bounds, texts and the note length limit.
 */
package app.ui.callbacks

data class TemperaturePickerNote(
    val temperature: Int,
    val minTemperatureF: Int,
    val maxTemperatureF: Int,
    val minTemperatureC: Int,
    val maxTemperatureC: Int,
    val title: String?,
    val toolbarTitle: String,
    val toolbarConfirmText: String,
    val noteHint: String,
    val note: String,
    val noteTitle: String,
    val noteMaxLength: Int,
)
