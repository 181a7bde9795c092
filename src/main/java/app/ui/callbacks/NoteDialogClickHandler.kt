/*
 * Handles clicks on the temperature note dialog. Button 0 closes the activity without setting a
 * result. Any other button reads the scale value and the note text, stores them as JSON under
 * "data", and finishes with result code -1.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import app.support.finishActivity
import com.dorvitec.dorvitec.databinding.DialogSetTargetTempNoteBinding
import com.dorvitec.ui.common.fragment.TempPickNoteRetInfo
import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment

class NoteDialogClickHandler(
    val fragment: TemperaturePickerNoteFragment,
    val button: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when(button) {
            0 -> finishActivity(fragment)
            else -> {
                // The cast throws if the fragment was bound to a different layout.
                val pickerView = fragment.bindingImpl.binding as DialogSetTargetTempNoteBinding
                val currentTemperature = pickerView.tempScale.currentValue
                val context = fragment.requireActivity()
                // -1 is Activity.RESULT_OK, so the caller treats the result as confirmed.
                context.setResult(-1, Intent().apply {
                    putExtra(
                        "data",
                        TempPickNoteRetInfo(
                            temperature = currentTemperature,
                            note = pickerView.etText.text.toString()
                        ).toH5JsonStr()
                    )
                })
                finishActivity(fragment)
            }
        }
    }
}
