/*
 * Builds a vertical menu for picking a feedback picture. createView makes an empty LinearLayout,
 * and onPreShow fills it with a camera row, an album row and a bottom spacer. Each row gives a
 * FeedbackSelectPicClickListener its mode, and a PauseDismissObserver closes the enclosing dialog
 * when the parent fragment pauses.
 */
package feedback

import ui.dialog.BaseLiveDataFragment
import util.ViewUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderSimpleTextBinding

class FeedbackMenuHolder : BaseLiveDataFragment() {
    /**
     * Assigned in createView and added to in onPreShow, so createView must have run first.
     */
    private lateinit var root: LinearLayout

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        root = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return root
    }

    override fun onPreShow() {
        // Both rows share this height, and toInt truncates it, e.g. 48.75px becomes 48.
        val heightPx = resources.getDimension(R.dimen.dialog_item_height).toInt()
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        HolderSimpleTextBinding.inflate(requireActivity().layoutInflater, null, false).rootText
            .apply {
                setText(R.string.title_pick_from_camera)
                // Mode 1 takes the listener's camera branch, which checks the camera permission
                // first; the album row below uses mode 0.
                ViewUtils.setOnClickAction(this, null, FeedbackSelectPicClickListener(this@FeedbackMenuHolder, 1))
                root.addView(this, lp)
            }
        HolderSimpleTextBinding.inflate(requireActivity().layoutInflater, null, false).rootText
            .apply {
                setText(R.string.title_pick_from_album)
                ViewUtils.setOnClickAction(this, null, FeedbackSelectPicClickListener(this@FeedbackMenuHolder, 0))
                root.addView(this, lp)
            }
        root.addView(Space(requireActivity()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPxInt(12)
            )
        })
        // With no parent fragment no observer is added, and pausing never dismisses the menu.
        parentFragment?.lifecycle?.addObserver(PauseDismissObserver(this, 0))
    }
}
