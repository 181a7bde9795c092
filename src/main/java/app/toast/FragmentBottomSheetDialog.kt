/*
 * Bottom sheet that hosts a lazily supplied child fragment. createView inflates one of three
 * layouts chosen by isDarkMode and keeps its holder. onSaveState then styles that holder, applies
 * an optional height and arguments, adds the fragment to the holder's container and records the
 * screen. If the fragment or holder is missing it dismisses instead, and onDismiss pops the
 * recorded screen.
 */
package app.toast

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.holder.HolderMatch
import app.sheet.HolderImpl
import app.sheet.HolderWrapContent
import app.media.MediaCodecFactory
import app.support.CommonUtils
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetBinding
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkBinding
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkPaddingBinding
import app.util.LazyUtils
import ui.dialog.BaseBottomSheetFragment
import ui.dialog2.BottomSheetHolder

@Deprecated("使用[FragmentBottomSheetDialogV2]代替")
class FragmentBottomSheetDialog : BaseBottomSheetFragment() {
    val contentHolder: Any? by LazyUtils.lazyValue(NotificationListState(this, 0))

    val hideBottomBtn: Boolean by LazyUtils.argument(false, "DORVITEC_PARAMS_3")
    val buttonStyle: Int by LazyUtils.argument(-1, "DORVITEC_PARAMS_4")
    /**
     * 0 默认白色背景
     * 其他为颜色资源id
     */
    val bgDrawable: Int by LazyUtils.argument(0, "DORVITEC_PARAMS_5")
    //1 黑色背景 2 黑色背景扩展
    val isDarkMode: Int by LazyUtils.argument(0, "isDarkMode")

    val fragment: Fragment? by LazyUtils.lazyValue(NotificationListState(this, 1))
    val fragmentArgs: Bundle? by LazyUtils.lazyValue(NotificationListState(this, 2))

    var binding: BottomSheetHolder? = null
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // 1 picks the dark layout in HolderMatch and 2 the dark padded layout in
        // HolderWrapContent; 0 or any other value gives the light layout.
        val holder: BottomSheetHolder = when (isDarkMode) {
            1 -> HolderMatch(DialogDorvitecBottomSheetDarkBinding.inflate(inflater, parent, false))
            2 -> HolderWrapContent(DialogDorvitecBottomSheetDarkPaddingBinding.inflate(inflater, parent, false))
            else -> HolderImpl(DialogDorvitecBottomSheetBinding.inflate(inflater, parent, false))
        }

        binding = holder
        return holder.root
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        val fr = fragment
        val v = binding
        if (fr != null && v != null) {
            //背景
            if (bgDrawable != 0) {
                v.root.setBackgroundResource(bgDrawable)
            }
            //内容高度
            val minHeight =  arguments?.getInt("height")
            if (minHeight!=null && minHeight > 0) {
                v.getFragmentContainer().layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    minHeight
                )
            }
            //已有Fragment
            val arg = fragmentArgs
            // Non-null fragmentArgs replace the fragment's arguments before it is added.
            if (arg != null) {
                fr.arguments = arg
            }
            run {
                // Added through childFragmentManager so the fragment lives inside this dialog's
                // container.
                val t = childFragmentManager.beginTransaction()
                t.add(v.getFragmentContainer().id, fr)
                t.commit()
            }
            run {
                // Paired with popScreen in onDismiss, both keyed by the fragment's class.
                CommonUtils.trackScreenWithParams(fr.javaClass)
            }
        } else {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        fragment?.also {
            CommonUtils.popScreen(it.javaClass)
        }
    }

    companion object {
        @JvmField
        val pool = MediaCodecFactory(18)
    }
}
