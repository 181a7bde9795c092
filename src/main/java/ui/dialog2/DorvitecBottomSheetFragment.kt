/*
 * Shows a content fragment inside a bottom-sheet dialog. The sheet's arguments name the fragment
 * class and carry its argument bundle, a height cap and a cancelable flag. inflateContent picks a
 * layout by dialogMode, keeps its holder, builds the fragment through the child fragment manager
 * and adds it to the holder's container. With no fragment class, the sheet dismisses itself.
 */
package ui.dialog2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.core2.AppContext
import app.holder.HolderMatch
import app.util.LazyUtils.persistentValue as dialogModePreference
import app.util.LazyUtils.fastLazy
import app.sheet.HolderImpl
import app.sheet.HolderWrapContent
import app.support.dp
import app.support.hide
import app.support.show
import app.support.trackScreen
import app.support.uncommit
import app.util.screenSize
import app.util.systemBarInsets
import bottomsheet.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetBinding
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkBinding
import com.dorvitec.module.base.databinding.DialogDorvitecBottomSheetDarkPaddingBinding
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Besides going to the base class, edgeToEdge decides whether the bottom inset is added to a fixed
 * content height.
 */
class DorvitecBottomSheetFragment(edgeToEdge: Boolean = false) :
    BaseBottomSheetDialogFragment(edgeToEdge) {

    companion object {
        /** The sheet last shown (an H5 alert, an edit box or a pairing page), held weakly. */
        var instanceRef: WeakReference<DorvitecBottomSheetFragment>? = null

        /** Dismisses the sheet last shown if it is still resumed and visible. */
        fun dismissAlert() = app.logging.BackgroundTask(4).run()
    }

    private val dismissLazy = fastLazy { requireContext().verifyUserIdentity(true) }
    /**
     * Defaults to 1 when AppContext is initialized and to 0 otherwise; any value other than 1, 2
     * and 3 gives the default layout.
     */
    var dialogMode by dialogModePreference(if (AppContext.initialized) 1 else 0, "DORVITEC_PARAMS_2")
    private val argumentsLazy = fastLazy { arguments }
    private val maxHeightLazy = fastLazy { argumentsLazy.value?.getInt(ExtraNames.MAX_HEIGHT) }
    private val cancelableLazy = fastLazy { argumentsLazy.value?.getBoolean(ExtraNames.CANCELABLE, true) ?: true }
    /**
     * Null when there are no arguments or no FRAGMENT_CLASS entry; creationContext is set only
     * while the fragment is being instantiated.
     */
    private val contentFragmentLazy = fastLazy {
        argumentsLazy.value?.takeIf {
            it.containsKey(ExtraNames.FRAGMENT_CLASS)
        }?.run {
            changeFragmentCallback(requireContext())
            onFragmentCreated(getSerializable(ExtraNames.FRAGMENT_CLASS) as Class<out Fragment>)
        }?.apply {
            changeFragmentCallback(null)
        }
    }
    private var contentHolder: BottomSheetHolder? = null

    /** The context a content fragment is made with; set only while [onFragmentCreated] runs. */
    private var creationContext: Context? = null

    private fun changeFragmentCallback(context: Context?) {
        creationContext = context
    }

    /** Makes the content fragment of [fragmentClass] through the child fragment manager's factory. */
    private fun onFragmentCreated(fragmentClass: Class<out Fragment>): Fragment =
        childFragmentManager.fragmentFactory.instantiate((creationContext ?: requireContext()).classLoader, fragmentClass.name)

    /** Whether the user's identity passes: signed in, or no sign-in is [required]. */
    private fun Context.verifyUserIdentity(required: Boolean): Boolean =
        !required || app.mqtt2.SessionManager2.isLoggedIn()

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 1: dark, 2: dark with padding, 3: default without head line, otherwise default
        val contentHolder: BottomSheetHolder = when (dialogMode) {
            1 -> {
                val dialogBinding = DialogDorvitecBottomSheetDarkBinding.inflate(inflater, container, false)
                HolderMatch(dialogBinding)
            }
            2 -> {
                val dialogBinding = DialogDorvitecBottomSheetDarkPaddingBinding.inflate(inflater, container, false)
                HolderWrapContent(dialogBinding)
            }
            else -> {
                val dialogBinding = DialogDorvitecBottomSheetBinding.inflate(inflater, container, false)
                if (dialogMode == 3) {
                    dialogBinding.headLine.hide()
                }
                HolderImpl(dialogBinding)
            }
        }
        this.contentHolder = contentHolder
        val contentFragment = contentFragmentLazy.value
        // With nothing to host, the sheet dismisses, yet it still returns a root view because
        // inflateContent requires one.
        if (contentFragment == null) {
            dismiss()
            return contentHolder.root
        }
        val screenSize = requireActivity().screenSize
        val maximumHeight: Int
        val insets = requireActivity().systemBarInsets
        val topInset = insets?.first ?: 0
        val bottomInset = insets?.second ?: 0
        // The height cap is screenSize.second less the top system-bar inset, and missing insets
        // count as 0.
        maximumHeight = screenSize.second - topInset
        val maxHeight = maxHeightLazy.value ?: 0
        // Bundle.getInt gives 0 for a missing MAX_HEIGHT, so 0 means no fixed height. Then only
        // the behavior's maxHeight is capped, and only if the dialog is a BottomSheetDialog.
        if (maxHeight == 0) {
            (dialog as? BottomSheetDialog)?.behavior?.maxHeight = maximumHeight
        } else {
            // Adds the bottom inset unless edge-to-edge and adds 8.dp when a bottom space exists,
            // then caps the sum. For example, maxHeight 400, bottom inset 48, no bottom space,
            // screenSize.second 2000 and top inset 60 give min(448, 1940) = 448.
            contentHolder.root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, min(maxHeight + (if (edgeToEdge) 0 else bottomInset) + (if (contentHolder.getBottomSpace() == null) 0 else 8.dp), maximumHeight))
        }
        contentHolder.getBottomSpace()?.show()
        val arguments = argumentsLazy.value?.getBundle(ExtraNames.FRAGMENT_ARGUMENTS)
        if (arguments != null) {
            // The content fragment receives the bundle its opener gave for it.
            contentFragment.arguments = arguments
        }
        // This must follow building contentHolder and setting the fragment's arguments, since the
        // fragment goes into that holder's container view.
        childFragmentManager.commit {
            add(contentHolder.getFragmentContainer().id, contentFragment)
        }
        contentFragment.javaClass.trackScreen()
        return contentHolder.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Null when the arguments name no fragment class, and then nothing is called.
        contentFragmentLazy.value?.javaClass?.uncommit()
    }

    override fun onResume() {
        super.onResume()
        // Cancelability is only ever turned off here, on each resume; a true or missing flag
        // leaves the base class setting as it is.
        if (!cancelableLazy.value) {
            this.isCancelable = false
        }
    }

}
