package callbacks

import android.content.Intent
import android.view.View
import app.support.CommonUtils.Companion.finishActivity
import com.dorvitec.dorvitec.databinding.DialogSetCookingTimeNoteBinding
import com.dorvitec.ui.common.fragment.TimePickerNoteFragment
import org.json.JSONObject

/**
 * Click actions of the time picker dialog: kind 0 confirms (returns the picked time in seconds and
 * the note as the "data" extra, then closes), any other kind closes with no result.
 */
class H5FragmentDelegate(val fragment: TimePickerNoteFragment, val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        if (kind == 0) {
            val binding = fragment.bindingImpl.binding as DialogSetCookingTimeNoteBinding
            val data = JSONObject()
                .put("time", fragment.getSelectedSeconds())
                .put("note", binding.etText.text.toString())
            val result = JSONObject().put("code", "0").put("msg", "").put("data", data)
            // -1 is Activity.RESULT_OK
            fragment.requireActivity().setResult(-1, Intent().putExtra("data", result.toString()))
        }
        fragment.finishActivity()
    }
}
