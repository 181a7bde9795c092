/*
 * Runs one of many small lazy initializers or callbacks chosen by kind. Each kind casts receiver
 * to the type it expects and returns either a built value or Unit after a side effect. A receiver
 * of the wrong type makes the cast throw ClassCastException. Any kind outside 0 to 28 falls to the
 * last branch, which expects a HolderAdapter. The file-level suppression lets this code reference
 * library members that are not normally visible, such as CoroutineLiveData and
 * savedStateHandlesVM.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.savedStateHandlesVM
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.widget.AnimatorDispatchListener
import app.nested.layout.RecyclerViewBinder
import com.dorvitec.module.android.R
import com.dorvitec.module.android.view.ProgressTextView
import com.dorvitec.module.android.view.SwipeNestedLayout
import com.dorvitec.module.android.widget.BaseRingView
import com.dorvitec.module.android.widget.BaseTextInputLayout
import com.dorvitec.module.base.dorvitec.view.DorvitecSpringView
import com.dorvitec.module.nested.layout.NestedCoordinatorLayout
import com.dorvitec.module.nested.layout.NestedLayoutRefresher
import com.dorvitec.module.nested.layout.NestedRecyclerViewLayout
import com.dorvitec.module.nested.layout.NestedScrollLayout
import com.dorvitec.dorvitec.R as AppR
import com.dorvitec.ui.common.fragment.AbsEditTextDialog
import com.dorvitec.ui.common.fragment.TimePickerNoteFragment
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.pair_device_wt.AbstractBtV2Fragment
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import com.dorvitec.ui.module.search.SearchHistoryFragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import com.dorvitec.ui.view.DorvitecWebViewFragment
import common.util.CommonUtils
import app.core2.AppContext
import app.ui.dispatch.CallbackDispatcher
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.Recreator
import app.list.viewmodel.ListViewModel
import app.media.MediaCodecFactory
import menu.NotificationMenuController
import app.mine.MineViewModel
import app.ui.list.RecyclerPageFragment
import app.recycler.HolderAdapter
import app.recycler.ListDiffCallback
import region.CountryRules
import app.searchhistory.SearchHistoryViewModel
import app.settings.SettingsFragment
import app.core.LanguageUtil
import app.update.AppUpdateFragment
import app.navigation.ActivityNavigator
import ui.FragmentUtils
import app.verify.email.FragmentWeakClickListener
import java.io.File
import kotlin.time.AbstractLongTimeSource
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptorImpl

/**
 * Lazy initializers and callbacks; [kind] selects which one runs against [receiver].
 */
class DeferredFactory(
    val receiver: Any,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> (receiver as AbsEditTextDialog).binding.etText
            // Builds the same match-parent spring view as the lazy root view in
            // BaseSpringFragment.
            1 -> DorvitecSpringView((receiver as BaseSpringFragment).requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // A missing arguments bundle or a missing note key yields an empty string rather than
            // null.
            2 -> (receiver as TimePickerNoteFragment).arguments?.getString("note") ?: ""
            3 -> (receiver as SavedStateRegistryOwner).lifecycle.addObserver(Recreator(receiver))
            4 -> (receiver as AbstractLongTimeSource).read()
            5 -> FragmentUtils.hostActivity(receiver as AppUpdateFragment)
            // The animator is created with no float values, and each update goes to an
            // AnimatorDispatchListener bound to the receiver.
            6 -> ValueAnimator.ofFloat().apply {
                addUpdateListener(AnimatorDispatchListener(receiver as ProgressTextView, 0))
            }
            7 -> SwipeNestedLayout.createLazyValue(receiver as SwipeNestedLayout)
            8 -> BaseRingView.createLazyValue(receiver as BaseRingView)
            // Both branches give the focused state and the default state one shared color, so the
            // outline looks the same whether focused or not. Before AppContext is initialized, the
            // color comes from the receiver's context resources; afterwards, a fixed parsed color
            // is used.
            9 -> when(AppContext.initialized) {
                false -> ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(),
                    ), intArrayOf(
                        (receiver as BaseTextInputLayout).context.getColor(
                            R.color.color_edit_board_error
                        ),
                        (receiver as BaseTextInputLayout).context.getColor(
                            R.color.color_edit_board_error
                        )
                    )
                )
                else -> ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(),
                    ), intArrayOf(
                        Color.parseColor("#FF5252"),
                        Color.parseColor("#FF5252"),
                    )
                )
            }
            10 -> {
                // Photos go into a videoShare folder under the cache directory. mkdirs does
                // nothing when the folder already exists, and its result is not checked.
                val directory = File(CommonUtils.concatStrings(AppContext.getCacheDir().path, "/videoShare"))
                directory.mkdirs()
                // Only the path is made here. The millisecond timestamp in the name keeps two
                // picks made in different milliseconds from sharing a file.
                val photoFile = File(directory, "pic_" + System.currentTimeMillis() + ".jpg")
                // The content URI goes to the picker launcher, while the plain file URI is kept in
                // the ResultCallback for handling the result. getUriForFile throws if no provider
                // with this authority covers the path.
                val uri = FileProvider.getUriForFile(AppContext.getApplication(), AppContext.getApplication().packageName + ".fileprovider", photoFile)
                val dstUri = Uri.fromFile(photoFile)
                (receiver as FeedbackSelectPicFragment).run {
                    pickLauncher.launch(uri, ResultCallback(3, this, dstUri))
                }
                Unit
            }
            11 -> (receiver as PolymorphicSerializer<*>).descriptor
            12 -> {
                MediaCodecFactory.showH5BottomSheetDialog(receiver as String, 70, null, 8)
                Unit
            }
            13 -> (receiver as SerialDescriptorImpl).hashCode()
            // The ViewModel is scoped to the MineFragment itself, unlike kind 17, which scopes its
            // ViewModel to the host activity.
            14 -> ViewModelProvider(receiver as MineFragment).get(MineViewModel::class.java)
            // Binds the detail photo menu to the fragment, with a CallbackDispatcher of kind 16 on
            // the same receiver as its callback.
            15 -> NotificationMenuController(
                receiver as AbstractBtV2Fragment<*>,
                AppR.menu.menu_bt_detail_photo,
                CallbackDispatcher(receiver, 16)
            )
            16 -> (receiver as ResetPasswordFragment).binding.emailInput.editText
            17 -> ViewModelProvider(FragmentUtils.hostActivity(receiver as SearchHistoryFragment)).get(SearchHistoryViewModel::class.java)
            18 -> NestedRecyclerViewLayout((receiver as RecyclerPageFragment).requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // The language row is updated and the country rules are reloaded before the activity
            // restarts with its own intent, so the restart comes after both refresh steps.
            19 -> {
                (receiver as SettingsFragment).run {
                    updateItemValue(getString(AppR.string.mine_language), LanguageUtil.getLanguageCode())
                    CountryRules.reload()
                    val activity = requireActivity()
                    ActivityNavigator.restart(activity, activity.intent)
                }
                Unit
            }
            // Looks up the field by reflection, lets the write bypass Java access checks and sets
            // the field to null on the receiver. The result is Unit.
            20 -> CoroutineLiveData::class.java.getDeclaredField("blockRunner").let { it.isAccessible = true; it.set(receiver as CoroutineLiveData<*>, null) }
            21 -> (receiver as ViewModelStoreOwner).savedStateHandlesVM
            22 -> NestedCoordinatorLayout.createLazyValue(receiver as NestedCoordinatorLayout)
            23 -> NestedLayoutRefresher.createLazyValue(receiver as NestedLayoutRefresher)
            24 -> NestedScrollLayout.createRefresher(receiver as NestedScrollLayout)
            // Kinds 25 and 26 differ only in the flag passed to load and in whether the ViewModel
            // is reached directly or through the binder.
            25 -> {
                (receiver as ListViewModel).load(true)
                Unit
            }
            26 -> {
                (receiver as RecyclerViewBinder).viewModel.load(false)
                Unit
            }
            27 -> FragmentWeakClickListener(receiver as VerifyEmailFragment)
            // Returns the identity hash, which ignores any overridden hashCode, unlike kind 13.
            28 -> System.identityHashCode(receiver as DorvitecWebViewFragment)
            else -> (receiver as HolderAdapter).run {
                ListDiffCallback(itemsComparator, contentsComparator)
            }
        }
    }
}
