/*
 * Runs one of many one-argument callbacks chosen by caseIndex. p1 arrives at call time, while
 * captured and payload are fixed at construction and cast to the types each case expects. The
 * cases deliver region or language choices, act as a list filter predicate, handle dialog and
 * list-item clicks, feed MediatorLiveData transforms, and show or hide a floating host as a list
 * turns empty or non-empty. The region case wraps SwitchingAction case 0 for its confirm button,
 * passing the same fragment and value. A mismatched cast throws ClassCastException, and any index
 * outside 0 to 17 falls to the view-click case.
 */
package app.ui.callbacks

import com.dorvitec.ui.module.verify_email.VerifyEmailViewModel
import app.verify.email.DeleteAccountAction
import app.ui.holder.ItemViewHolder
import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.arch.core.util.Function
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.DialogHost
import base.ImageCallback
import com.dorvitec.dorvitec.R
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.api.bean.ApiNotificationPageBean
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.module.android.adapter.RecyclerViewHolder
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import com.dorvitec.ui.module.help.H5EventFragment
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import com.dorvitec.ui.module.mqtt.WirelessProbeFloatingFragment
import app.devicelist.DeviceListItem
import com.dorvitec.ui.module.setting.NotificationListFragment
import app.media.MediaCodecFactory
import floating.FloatingViews
import app.wireless.TaggedRunnable
import app.history.HistoryItemViewHolder
import bottomsheet.BaseActivity
import image.ImageCompressor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import list.ItemClickHandler
import livedata.LiveDataUtils
import navigation.FragmentContainerLauncher
import app.recipe.ui.NotificationHolder
import app.ui.dispatch.CallbackDispatcher
import prompt.NegativeAction
import app.list.BaseListAdapter
import app.core2.AppContext
import session.EntrySource
import app.mqtt2.SessionManager2
import app.mqtt2.GlobalOverheatCallbacks
import app.settings.InitLambda
import app.settings.NotificationAdapter
import app.settings.NotificationListClickHandler
import app.settings.ValueSelectFragment
import app.core.ActivityTracker
import app.support.TextViewHelper
import app.util.AndroidUtils
import app.support.CommonUtils

class SwitchingCallback(
    val caseIndex: Int,
    val captured: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val p = payload
        val c = captured
        return when (caseIndex) {
            0 -> {
                val ctx = c as SelectListFragment
                val args = p as String
                // Switching the region while signed in asks for confirmation first
                if (!ctx.isRegion || !SessionManager2.isLoggedIn()) {
                    // In the region branch the user is never signed in here, so issignin is always
                    // tracked as false; RegionSignInCoroutine tracks the signed-in switch with
                    // true.
                    if (ctx.isRegion) {
                        val ctx2 = ctx.context
                        if (ctx2 != null) {
                            CommonUtils.trackClickEvent(
                                ctx2,
                                "settings_switchregion",
                                "issignin" to SessionManager2.isLoggedIn()
                            )
                        }
                    } else {
                        val ctx3 = ctx.context
                        if (ctx3 != null) {
                            CommonUtils.trackClickEvent(ctx3, "settings_switchlanguage_click")
                        }
                    }
                    // The listener is static on SelectListFragment. When it is null the choice is dropped,
                    // but the screens below still close.
                    SelectListFragment.onSelected?.invoke(args)

                    // This runs after the listener so the selection is delivered before any
                    // SelectListFragment screen finishes.
                    AndroidUtils.finishActivities(SelectListFragment::class.java)
                } else {
                    // When signed in, the confirm button runs SwitchingAction case 0, which shows
                    // loading and starts the region task; nothing is delivered and no screen
                    // closes at this point.
                    val callback = ResultForwarder(SwitchingAction(0, ctx, args), 4)
                    MediaCodecFactory.showStronglyBottomDarkImageDialog(
                        ctx.childFragmentManager,
                        R.mipmap.bg_region_tips,
                        null,
                        TextViewHelper.getStringRes(R.string.kt_switch_account_region_title),
                        TextViewHelper.getStringRes(R.string.kt_switch_account_region_message),
                        TextViewHelper.getStringRes(R.string.iamgoon),
                        callback,
                        192
                    )
                }
                Unit
            }
            1 -> {
                // Drops only the first element equal to p; the ref remembers that one was dropped.
                val removed = c as Ref.BooleanRef
                // Example with p = "a" over ["a", "b", "a"]: the first "a" returns false and sets
                // the ref, while "b" and the second "a" return true. Each pass needs a fresh ref,
                // or later passes drop nothing.
                if (!removed.element && p1 == p) {
                    removed.element = true
                    false
                } else {
                    true
                }
            }
            2 -> {
                // The dialog is dismissed before the busy check, so it closes even when no
                // deletion starts; the deletion launches only while the loading state is not busy.
                val view = p1 as StronglyBottomDarkImageDialogV2
                view.dismissAllowingStateLoss()
                val ctx = c as VerifyEmailViewModel
                val args = p as String
                val isLoading = ctx.loadingState.value as MutableLiveData<*>
                if (!LiveDataUtils.isBusy(isLoading)) {
                    ctx.viewModelScope.launch(
                        EmptyCoroutineContext,
                        CoroutineStart.DEFAULT,
                        DeleteAccountAction(isLoading, null, ctx, args)
                    )
                }
                Unit
            }
            3 -> {
                // p1 is a boolean result, and only true compresses the payload Uri, with 100 as
                // the last argument. The compressor reports back to the fragment through
                // ImageCallback.
                if (p1 as Boolean) {
                    val compressor = ImageCompressor(27)
                    val ctx = c as FeedbackSelectPicFragment
                    compressor.callback = ImageCallback(ctx, 3)
                    val args = p as Uri
                    compressor.compress(ctx.requireContext(), args, 100)
                }
                Unit
            }
            4 -> {
                val ctx = c as H5EventFragment
                // The error flag is cleared before reloading; with a null WebView the flag still
                // clears but nothing reloads.
                ctx.isPageError = false
                val pVal = p as WebView?
                pVal?.reload()
                Unit
            }
            5 -> {
                val ctx = c as HistoryItemViewHolder
                // Rows with no bound bean are ignored; otherwise the bean and its current adapter
                // position go to the dispatcher.
                val item = ctx.bean as ApiHistoryBean?
                if (item != null) {
                    val index = ctx.bindingAdapterPosition
                    (p as ActionDispatcher).invoke(item, index)
                }
                Unit
            }
            6 -> {
                // Cases 6 and 7 forward the payload dialog to an optional close callback; with no
                // callback the click does nothing.
                val closeCallback = c as Function1<StronglyBottomDarkDialogV2, Unit>?
                if (closeCallback != null) {
                    closeCallback.invoke(p as StronglyBottomDarkDialogV2)
                }
                Unit
            }
            7 -> {
                val closeCallback = c as Function1<StronglyBottomDarkImageDialogV2, Unit>?
                if (closeCallback != null) {
                    closeCallback.invoke(p as StronglyBottomDarkImageDialogV2)
                }
                Unit
            }
            8 -> {
                // Unlike the neighbouring cases, the bean is passed on without a null check.
                val bean = (p as ItemViewHolder).bean
                (c as ItemClickHandler).invoke(bean)
                Unit
            }
            9 -> {
                val ctx = c as ItemViewHolder
                val item = ctx.bean as ViewTypeBean?
                if (item != null) {
                    // Throws if the bound ViewTypeBean is not a DeviceListItem.
                    val device = item as DeviceListItem
                    (p as CallbackDispatcher).invoke(device)
                }
                Unit
            }
            10 -> {
                // p1 must be a non-null Boolean: true runs the positive action held in captured,
                // and false runs the negative action held in payload.
                if (p1 as Boolean) {
                    (c as PositiveAction).invoke()
                } else {
                    (p as NegativeAction).invoke()
                }
                Unit
            }
            11 -> {
                if (p1 as Boolean) {
                    val id = (p as ApiNotificationPageBean).notificationId
                    val ctx = c as NotificationListFragment
                    val adapterLazy = ctx.adapterDelegate
                    // Only the first item with the same notificationId is removed, and refreshList
                    // runs even when no item matched.
                    val index = ((adapterLazy.value as NotificationAdapter).items as Iterable<*>).indexOfFirst {
                        (it as ApiNotificationPageBean).notificationId == id
                    }
                    if (index >= 0) {
                        BaseListAdapter.removeAt(adapterLazy.value as NotificationAdapter, index, 6)
                    }
                    ctx.refreshList()
                }
                Unit
            }
            12 -> {
                val ctx = c as NotificationHolder
                val item = ctx.bean as ApiNotificationPageBean?
                if (item != null) {
                    (p as NotificationListClickHandler).invoke(item)
                }
                Unit
            }
            13 -> {
                val ctx = c as ValueSelectFragment
                // The chosen value goes to the optional callback first. The parent is then
                // dismissed if it is a DialogFragment, whether or not a callback was set.
                ctx.callback?.invoke(p as String)
                (ctx.parentFragment as? DialogFragment)?.dismiss()
                Unit
            }
            // Cases 14 and 16 both set the mediator's value to the payload function applied to p1;
            // case 14 takes a Kotlin function and case 16 an androidx Function.
            14 -> (c as MediatorLiveData<Any?>).setValue((p as Function1<Any?, Any?>).invoke(p1))
            15 -> {
                // distinctUntilChanged: the first value and every changed value pass through.
                val output = c as MediatorLiveData<Any?>
                val firstTime = p as Ref.BooleanRef
                val previous = output.value
                // Example: with previous "a", a p1 of "a" is skipped and a p1 of "b" is set; after
                // the first value, a null that follows null is also skipped.
                if (firstTime.element || (previous == null && p1 != null) || (previous != null && previous != p1)) {
                    firstTime.element = false
                    output.value = p1
                }
                Unit
            }
            16 -> (c as MediatorLiveData<Any?>).setValue((p as Function<Any?, Any?>).apply(p1))
            17 -> {
                // An empty list hides the floating host if one exists; a non-empty list adds a
                // host when none exists.
                val empty = (p1 as ArrayList<*>).isEmpty()
                val ctx = c as app.mqtt2.GlobalOverheatCallbacks
                val args = p as BaseActivity
                if (empty) {
                    val tag = InitLambda(27)
                    val floatingView = FloatingViews.find(args)
                    if (floatingView != null) {
                        val decorView: ViewGroup = args.window.decorView as FrameLayout
                        // While the activity is resumed, the host fades out over 300 ms, and
                        // TaggedRunnable receives the decor view, host and tag as the end action.
                        // Otherwise the host is removed at once and the tag is invoked directly.
                        if (args.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            floatingView.animate()
                                .alpha(0.0f)
                                .setDuration(300L)
                                .withEndAction(TaggedRunnable(decorView, floatingView, tag, 0))
                                .start()
                        } else {
                            decorView.removeView(floatingView)
                            tag.invoke()
                        }
                        // DialogHost activities have the floating flag and reference cleared right
                        // after the fade starts, not when it ends.
                        val dialogHost = args as? DialogHost
                        if (dialogHost != null) {
                            dialogHost.floatingShown = false
                            dialogHost.floatingView = null
                        }
                    }
                } else {
                    // Checking first keeps repeated non-empty lists from stacking extra hosts.
                    if (FloatingViews.find(args) == null) {
                        val decorView: ViewGroup = args.window.decorView as FrameLayout
                        val multipleFloatingHost = FragmentContainerView(args)
                        multipleFloatingHost.id = R.id.id_wireless_probe_overheat

                        val isDialogHost = args is DialogHost
                        val dialogHost = if (isDialogHost) args as DialogHost else null
                        if (dialogHost != null) {
                            dialogHost.floatingShown = true
                        }
                        val dialogHost2 = if (isDialogHost) args as DialogHost else null
                        if (dialogHost2 != null) {
                            dialogHost2.floatingView = multipleFloatingHost
                        }
                        // The host gets margins of 16dp on the left and 90dp on the top.
                        val layoutParams = FrameLayout.LayoutParams(-2, -2)
                        layoutParams.gravity = 8388659
                        layoutParams.setMargins(
                            TextViewHelper.dpToPxInt(16),
                            TextViewHelper.dpToPxInt(90),
                            TextViewHelper.dpToPxInt(0),
                            TextViewHelper.dpToPxInt(0)
                        )
                        decorView.addView(multipleFloatingHost, layoutParams)
                        // The container is added to the decor view before this commit, because
                        // committing now looks up the container id among the activity's views
                        // immediately and needs it to exist.
                        args.supportFragmentManager.beginTransaction()
                            .add(R.id.id_wireless_probe_overheat, WirelessProbeFloatingFragment(), null)
                            .commitNowAllowingStateLoss()
                    }
                }
                // The list just became non-empty: open the probe page
                if (ctx.wasEmpty && !empty) {
                    EntrySource.tracker().record(0, "3")
                    EntrySource.current = "3"
                    // With no tracked activity, the launch falls back to the application context.
                    val activity = ActivityTracker.activities.firstOrNull() as Activity?
                    FragmentContainerLauncher.start(
                        activity ?: AppContext.get(),
                        WirelessProbeActivityFragment::class.java,
                        null,
                        28
                    )
                }
                // Updated after the check, so only a change from empty to non-empty opens the
                // page: [] then [x] opens it once, while [x] then [x, y] does not.
                ctx.wasEmpty = empty
                Unit
            }
            else -> {
                // Any other index treats p1 as the clicked View and passes the payload holder and
                // that view to the optional captured callback.
                val view = p1 as View
                val ctx = c as Function2<RecyclerViewHolder<*, *>, View, Unit>?
                if (ctx != null) {
                    ctx.invoke(p as RecyclerViewHolder<*, *>, view)
                }
                Unit
            }
        }
    }
}
