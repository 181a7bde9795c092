/*
 * Returns one fragment argument chosen by index: 0 to 4 read the integer temperature bounds and
 * throw only when the arguments bundle is null, and any other index reads the note, which is empty
 * when absent.
 */
package app.ui.callbacks

import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment

class NoteArgumentProvider(
    val fragment: TemperaturePickerNoteFragment,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when(index) {
        0 -> fragment.arguments?.getInt("temperature")!!
        1 -> fragment.arguments?.getInt("minTemperatureF")!!
        2 -> fragment.arguments?.getInt("minTemperatureC")!!
        3 -> fragment.arguments?.getInt("maxTemperatureF")!!
        4 -> fragment.arguments?.getInt("maxTemperatureC")!!
        else -> fragment.arguments?.getString("note").orEmpty()
    }
}
