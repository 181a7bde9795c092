/*
 * Routes single-argument callbacks from views, dialogs, lists and app events to one of 29 actions,
 * chosen by the fixed integer kind given at construction. invoke casts target and the argument to
 * the types that kind expects, so a dispatcher built with a mismatched pair fails with
 * ClassCastException when it is first called. Most kinds only forward to members of the target,
 * but some also read shared singletons such as SessionManager2, CountryRules and AppSettings.
 * Kinds 12 and 25 return a value, and every other kind returns Unit.
 */
package app.ui.dispatch

import com.dorvitec.dorvitec.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvitec.App
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.android.view.SwipeNestedLayout
import com.dorvitec.module.base.dorvitec.debug.IotDebugFragment
import com.dorvitec.module.base.dorvitec.debug.IotDebugHolder
import com.dorvitec.module.base.dorvitec.debug.IotDebugInputHolder
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkDialogV2
import com.dorvitec.module.base.dorvitec.dialogv2.StronglyBottomDarkImageDialogV2
import com.dorvitec.module.base.dorvitec.view.BlocksSwitchButton
import com.dorvitec.module.base.dorvitec.view.SwitchButton
import com.dorvitec.module.base.dorvitec.view.DorvitecListView
import com.dorvitec.module.base.dorvitec.view.DorvitecRefreshCoordinatorLayout
import com.dorvitec.module.base.dorvitec.view.DorvitecToolBar
import com.dorvitec.module.nested.layout.NestedLayoutRefresher
import com.dorvitec.ui.module.main.MainFragment
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean
import com.dorvitec.ui.module.newfeature.NewFeatureFragment
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean
import com.dorvitec.ui.module.pair_device_wt.AbstractBtV2Fragment
import com.dorvitec.ui.module.pair_device_wt.AbstractNormalV2Fragment
import com.dorvitec.ui.module.reset_password.NewPasswordFragment
import com.dorvitec.ui.module.reset_password.ResetPasswordFragment
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import com.dorvitec.ui.module.sign.SignUpEmailFragment
import com.dorvitec.ui.module.verify_email.VerifyEmailFragment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import account.ChangePasswordTask
import app.about.AboutListFragment
import app.analytics.events.BundleEvent
import androidx.core.os.bundleOf
import app.support.CommonUtils
import app.core.LanguageUtil
import app.core.ObservableResult
import app.core.StateEvent
import app.core2.AppContext
import app.device.DeviceInfo
import livedata.LiveDataUtils
import app.list.viewmodel.ListViewModel
import app.list.PageData
import app.livedata.DataWrap
import log.Logger2
import app.media2.MediaHelper
import app.mqtt.ActionHandler
import app.mqtt2.AppSettings
import app.mqtt2.PushNotificationHandler
import app.mqtt2.SessionManager2
import navigation.FragmentContainerLauncher
import app.nested.layout.HistoryState
import app.nested.layout.IndicatorPullRefresher
import app.nested.layout.NoIndicatorRefresher
import app.nested.layout.RecyclerViewBinder
import okhttp3.OkHttpClient
import app.picker.RegionPicker
import region.CountryRules
import app.devicelist.DeviceListItem
import app.startup.StartupTasks
import app.support.UiUtils
import app.tasks.UiEventHandler
import app.toast.ToastManager
import app.ui.callbacks.MultiActionCallback
import app.ui.callbacks.PermissionResultHandler
import app.ui.callbacks.SwitchingCallback
import app.ui.holder.ItemViewHolder
import app.ui.style.TextViewStyler
import app.media.MediaCodecFactory
import bluetooth.pair.ApiDictHelper
import device.btfind.FoundDevicesAdapter

/**
 * Single-argument callback that runs one of several actions on [target], selected by [kind].
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch first casts the argument, even where the value is never used, so an argument of
     * the wrong type throws before any side effect runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The intent is launched through the fragment's result holder, and the result goes to
            // a new MultiActionCallback of kind 26.
            0 -> (target as IotDebugFragment).activityResultHolder.launch(p1 as Intent) { MultiActionCallback(26)(it) }
            1 -> {
                val holder = target as IotDebugHolder
                p1 as View
                // A holder with no data does nothing, and the bean itself is passed back to its
                // own onClick together with the holder.
                val bean = holder.getData() as DebugBean?
                bean?.onClick?.invoke(bean, holder)
            }
            2 -> {
                val holder = target as IotDebugInputHolder
                // A null Editable stores null on the bean rather than an empty string.
                val editable = p1 as Editable?
                val bean = holder.getData() as DebugInputBean?
                if (bean != null) {
                    // The text is written on every call, so the bean always holds the latest
                    // input; with no bound bean the text is dropped.
                    bean.value = editable?.toString()
                }
            }
            3 -> {
                p1 as View
                // The target itself serves as the tag, so only toasts registered with that same
                // object are dismissed.
                ToastManager.dismissByTag(target)
            }
            4 -> {
                val result = p1 as ObservableResult
                // The handler is attached to the result instead of being run now, and it keeps a
                // reference to the MainFragment.
                result.callback = UiEventHandler(target as MainFragment, 0)
            }
            5 -> {
                val dialog = p1 as StronglyBottomDarkDialogV2
                // The About list starts before the dialog is dismissed, so the dismissal does not
                // depend on the launch.
                FragmentContainerLauncher.start(target as FragmentContainerActivity, AboutListFragment::class.java, null)
                dialog.dismissAllowingStateLoss()
            }
            6 -> {
                p1 as View
                (target as StronglyBottomDarkDialogV2).dismissAllowingStateLoss()
            }
            7 -> {
                p1 as View
                (target as StronglyBottomDarkImageDialogV2).dismissAllowingStateLoss()
            }
            8 -> {
                p1 as View
                val holder = target as ItemViewHolder
                // The holder's position is passed along with the bean, and a holder without a bean
                // does nothing.
                val bean = holder.bean as WirelessOverheatBean?
                bean?.onClick?.invoke(holder.position, bean)
            }
            9 -> {
                p1 as View
                val button = target as BlocksSwitchButton
                // While abort is set, a click neither changes the value nor calls the callback.
                // Otherwise the new value is the inverse of closed: with closed true,
                // setValue(false) runs and the callback receives false.
                if (!button.abort) {
                    val value = !button.closed
                    button.setValue(value)
                    button.valueCallback?.invoke(value)
                }
            }
            10 -> {
                p1 as View
                // Same toggle logic as kind 9, but for SwitchButton: the value is set before the
                // callback runs, so the callback sees the updated button.
                val button = target as SwitchButton
                if (!button.abort) {
                    val value = !button.closed
                    button.setValue(value)
                    button.valueCallback?.invoke(value)
                }
            }
            11 -> {
                p1 as SwipeNestedLayout
                val view = target as DorvitecListView
                // Clearing loadMoreEnded re-enables later load-more calls, and the progress
                // indicator is set to indeterminate only if it is not already.
                view.loadMoreEnded = false
                if (!view.progressIndicator.isIndeterminate) {
                    view.progressIndicator.isIndeterminate = true
                }
                view.onLoadMore?.invoke()
            }
            // One of the two kinds that return a value: the Boolean result of canScrollChild for
            // the given child view.
            12 -> return DorvitecRefreshCoordinatorLayout.canScrollChild(target as DorvitecRefreshCoordinatorLayout, p1 as View)
            13 -> {
                val view = p1 as View
                // Views that are not TextViews are left unstyled, and bold takes precedence over
                // mid when both are set.
                if (view is TextView) {
                    val bar = target as DorvitecToolBar
                    if (bar.bold) {
                        TextViewStyler.setTextViewFont(view, MediaHelper.cachedValueC)
                    } else if (bar.mid) {
                        TextViewStyler.setTextViewFont(view, MediaHelper.cachedValueB)
                    } else {
                        TextViewStyler.setTextViewFont(view, MediaHelper.cachedValueA)
                    }
                }
            }
            14 -> {
                p1 as View
                UiUtils.finish(target as NewFeatureFragment)
            }
            15 -> {
                p1 as View
                @Suppress("UNCHECKED_CAST")
                (target as (WifiItemBean) -> Unit).invoke(WifiItemBean.Manual)
            }
            16 -> (target as AbstractBtV2Fragment<*>).onMenuItemSelected(p1 as MenuItem)
            17 -> {
                p1 as MenuItem
                UiUtils.finish(target as AbstractNormalV2Fragment<*>)
            }
            18 -> {
                val map = p1 as Map<*, *>
                // granted only when there is at least one result and every result is true
                (target as PermissionResultHandler).invoke(map.isNotEmpty() && map.all { it.value as Boolean })
            }
            19 -> {
                val bean = p1 as DeviceListItem
                Logger2.log("item click $bean ", "dorvitec_app_bt_mgr")
                // A scan result without a code skips the version check, so the click goes straight
                // to clickAction.
                val code = bean.scanResult?.code
                val adapter = target as FoundDevicesAdapter
                // A device code missing from supportVersionCodes shows the update toast instead of
                // running the click action.
                if (code != null && !adapter.supportVersionCodes.contains(code)) {
                    ToastManager.showToastFromResource(R.string.please_update_app_when_bt_device)
                } else {
                    adapter.clickAction.invoke(bean)
                }
            }
            20 -> {
                val view = p1 as View
                // Nothing opens unless user settings exist and they contain a "regionMismatch"
                // value.
                val list = SessionManager2.getUserSettings()
                if (list != null) {
                    val url = ApiDictHelper.getBluetoothValue("regionMismatch", list)
                    if (url != null) {
                        // The device's countryCode is appended as the region query parameter to
                        // the URL read from settings.
                        val builder = Uri.parse(url).buildUpon()
                            .appendQueryParameter("region", (target as ViewTypeBean as DeviceListItem).countryCode)
                        MediaCodecFactory.openH5Event(60, view.context, builder.toString(), null)
                    }
                }
            }
            21 -> (target as SwitchingCallback).invoke(p1 as Boolean)
            22 -> {
                p1 as View
                val fragment = target as NewPasswordFragment
                // Checks run in a fixed order: old password, then new password, then whether the
                // two new entries match. The first failure shows its toast and stops.
                if (CommonUtils.isValidPassword(fragment.oldPsw)) {
                    if (CommonUtils.isValidPassword(fragment.newPsw?.toString())) {
                        if (fragment.newPsw.toString() != fragment.newPswAgain.toString()) {
                            ToastManager.showFragmentToastFromResource(fragment, R.string.two_passwords_not_match)
                        } else {
                            val viewModel = fragment.currentPasswordViewModel
                            val oldPassword = fragment.oldPsw
                            val newPassword = fragment.newPsw?.toString()
                            // A null new password or a missing user email ends the branch
                            // silently, with no toast.
                            if (newPassword != null) {
                                val email = SessionManager2.getUserInfo()?.userEmail
                                if (email != null) {
                                    val liveData = viewModel.currentOldValue
                                    // skip while a change request is still running
                                    if (!LiveDataUtils.isRunning(liveData)) {
                                        // Running in viewModelScope ties the request to the view
                                        // model's lifetime, and the shared live data lets the
                                        // running check block duplicate submissions.
                                        viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                                            ChangePasswordTask(liveData, viewModel, oldPassword, newPassword, email).run()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ToastManager.showFragmentToastFromResource(fragment, R.string.pass_error_message)
                    }
                } else {
                    ToastManager.showFragmentToastFromResource(fragment, R.string.pass_error_message)
                }
            }
            23 -> {
                p1 as View
                val fragment = target as SignUpEmailFragment
                val title = fragment.getString(R.string.region)
                val list = CountryRules.regionList()
                // A null region list is shown as an empty picker, the current region is
                // preselected, and the choice is handled by an ActionHandler of kind 16.
                RegionPicker.show(fragment, title, list ?: emptyList(), CountryRules.selectedRegion(), true, ActionHandler(16))
            }
            24 -> {
                p1 as StateEvent?
                val app = target as App
                // Reads the current push-token event through the handler's lazy live data, and
                // forces the lazy to initialise if it has not yet.
                val event = ((PushNotificationHandler.pushHandler.tokenLazy as Lazy<*>).value as MutableLiveData<*>).value as StateEvent?
                if (event != null) {
                    // The token is uploaded only when both the event and its Pair data are
                    // present. The upload runs asynchronously on the app scope, so the steps below
                    // do not wait for it.
                    val token = event.data as Pair<*, *>?
                    if (token != null) {
                        Logger2.log("handelLanguage OrRegionChange:: pushTokenData")
                        AppContext.appScope().launch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
                            PushNotificationHandler.uploadToken(token)
                        }
                    }
                }
                App.reportUserInfo()
                // deviceSn must hold a String and versionCode a Number, or the casts throw; for
                // example, a versionCode of 105 is sent as "105".
                val bundle = bundleOf(
                    "device_sn" to (DeviceInfo.deviceSn.value as String),
                    "version_code" to (AppContext.versionCode.value as Number).toLong().toString(),
                    "language" to LanguageUtil.languageCode(),
                    "region" to CountryRules.regionCode()
                )
                UiUtils.dispatch(BundleEvent(bundle))
                StartupTasks.run(app)
                // Startup tasks run before the environment is re-initialised with the current
                // environment's code.
                App.initEnv(AppSettings.currentEnv.code, true)
                val unitSetting = SessionManager2.getUserSettings()
                // without a unit chosen by the user, follow the region's measuring system
                if (unitSetting.isNullOrEmpty()) {
                    val region = CountryRules.currentRegion()
                    if (region != null) {
                        // A null isUSSystem counts as false, so such regions get non-US units.
                        val isUs = region.isUSSystem == true
                        Logger2.log("updateLocalUnit WhenAppDictChanged $isUs")
                        // All three units are set from the same flag, so they never differ after
                        // this step.
                        AppSettings.setUsTemperatureUnit(isUs)
                        AppSettings.setUsLengthUnit(isUs)
                        AppSettings.setUsWeightUnit(isUs)
                    }
                }
            }
            25 -> {
                p1 as Context
                return target as OkHttpClient
            }
            26 -> {
                // The sign is flipped before damping: an argument of 5f gives an offset of -5,
                // which moves the view by -1.95.
                val offset = -(p1 as Float)
                val refresher = target as NoIndicatorRefresher
                val view = refresher.pullView
                // damped pull distance
                val translation = view.translationY + offset * 0.39f
                view.translationY = translation
                if (NestedLayoutRefresher.DEBUG) {
                    Log.d("dorvitec_app_nested", ">PullDown $translation")
                }
            }
            27 -> {
                val offset = -(p1 as Float)
                val refresher = target as IndicatorPullRefresher
                // damped pull distance
                val step = offset * 0.39f
                val view = refresher.pullView
                val translation = view.translationY + step
                view.translationY = translation
                val indicator = refresher.indicator
                if (!refresher.indeterminate) {
                    val indicatorOffset = indicator.translationY() + step
                    indicator.setTranslationY(indicatorOffset)
                    if (NestedLayoutRefresher.DEBUG) {
                        Log.d("dorvitec_app_nested", "#PullDown $translation $indicatorOffset")
                    }
                } else if (NestedLayoutRefresher.DEBUG) {
                    Log.d("dorvitec_app_nested", "#PullDown $translation")
                }
                // A negative translation resets the indicator. Otherwise progress is translation
                // as a percentage of pullDistance: 60 over 120 gives 50, and pulling past the
                // distance gives values above 100.
                if (translation < 0f) {
                    refresher.resetIndicator()
                } else {
                    indicator.setProgress((100 * translation / refresher.params.pullDistance).toInt())
                    indicator.setIndeterminate(false)
                    // The indicator is shown only when a refresh action is set; without one,
                    // progress is still updated but stays hidden.
                    if (refresher.onRefreshAction != null) {
                        indicator.show()
                    }
                }
            }
            28 -> {
                val wrap = p1 as DataWrap<*>
                val binder = target as RecyclerViewBinder
                // Status -2 reports empty, -1 is ignored, 1 binds page data and 10 triggers
                // refresh; any other status does nothing.
                when (wrap.status) {
                    -2 -> binder.onEmpty?.invoke()
                    -1 -> {}
                    1 -> {
                        val page = wrap.data as PageData?
                        // a first page without items counts as empty
                        if (page != null && !(page.type == 1 && (page.pages.get(1) as List<*>?).isNullOrEmpty())) {
                            if (page.type == 1) {
                                // isOldMulti is true only when the wrap's code matches
                                // InitWithOldMulti.
                                val isOldMulti = wrap.code == ListViewModel.LoadType.InitWithOldMulti.code
                                binder.adapter.submitList(page.pages.get(1) as List<Any>?, !page.lastPage, isOldMulti)
                            } else {
                                val adapter = binder.adapter
                                val list = page.pages.get(page.type) as List<Any>?
                                val hasMore = !page.lastPage
                                // Appending a page requires loadMoreAction to be set; without it
                                // this throws IllegalStateException.
                                if (adapter.loadMoreAction == null) {
                                    Log.e("dorvitec_app", "You do not supportLoadMore!")
                                    throw IllegalStateException("You do not supportLoadMore!")
                                }
                                // Load more stays enabled only while the page is not the last one.
                                adapter.loadMoreEnabled = hasMore
                                adapter.appendList(list)
                            }
                            binder.onBindAction?.invoke(HistoryState.HasData)
                        } else {
                            // A null page or an empty first page clears the adapter, disables load
                            // more and reports Empty.
                            binder.adapter.submitList(emptyList<Any>(), false, false)
                            binder.onBindAction?.invoke(HistoryState.Empty)
                        }
                    }
                    10 -> binder.onRefresh?.invoke()
                }
            }
            else -> {
                p1 as View
                val fragment = target as VerifyEmailFragment
                // For fromType 1 to 3, the sign-in flow pages are closed before the sign-in email
                // page opens. Type 4 only closes this page, and any other type opens sign-in
                // without closing the other pages.
                when (fragment.fromType) {
                    1, 2, 3 -> {
                        CommonUtils.finishPages(
                            GuideFragment::class.java, SignInEmailFragment::class.java, SignUpEmailFragment::class.java,
                            ResetPasswordFragment::class.java, NewPasswordFragment::class.java
                        )
                        VerifyEmailFragment.companion.openSignInEmail(fragment.requireContext(), fragment.email)
                    }
                    4 -> {}
                    else -> VerifyEmailFragment.companion.openSignInEmail(fragment.requireContext(), fragment.email)
                }
                // This runs on every branch, so the verify page is finished even when nothing else
                // opens.
                UiUtils.finish(fragment)
            }
        }
        // Every kind except 12 and 25, which return early, ends here with Unit.
        return Unit
    }
}
