/*
 * Routes two-argument callbacks by kind: branches 0 to 7 each cast target, p1 and p2 to their own
 * types, and every other kind goes to the video player branch. Casts are unchecked against kind,
 * so a mismatched target or argument throws ClassCastException at invoke. Branches change state
 * held elsewhere, such as HistoryActionSheet's static pending bean, the Bluetooth fragment's
 * connectJob and the translations of pull-to-refresh views. Only the last branch returns something
 * other than Unit.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core2.AppContext
import app.history.HistoryActionSheet
import app.nested.layout.IndicatorPullRefresher
import app.nested.layout.NoIndicatorRefresher
import app.pairing.selsaria.BtConnectingFinishJob
import app.pairing.selsaria.BtConnectingResetJob
import app.settings.DeviceSwitchUpdater
import app.settings.NotificationSettingModify
import app.ui.dispatch.CallbackDispatcher
import app.ui.dispatch.DebugBean
import app.ui.dispatch.DebugInputBean
import app.util.AppUtils
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.api.bean.ApiLogPrintBean
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.module.base.dorvitec.debug.IotDebugEditFragment
import com.dorvitec.module.base.dorvitec.debug.IotDebugFragment
import com.dorvitec.module.base.dorvitec.debug.IotDebugHolder
import com.dorvitec.module.nested.layout.NestedLayoutRefresher
import com.dorvitec.module.player.view.PlayerVideoView
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.DialogSetTargetTempNoteBinding
import com.dorvitec.dorvitec.databinding.FragmentOverheatLayoutBinding
import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment
import com.dorvitec.ui.module.history.HistoryFragment
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean
import com.dorvitec.ui.module.mqtt.WirelessProbeActivityFragment
import com.dorvitec.ui.module.pair_device_wt.connect.BtConnectingV2Fragment
import com.dorvitec.ui.module.setting.NotificationsSettingsFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import ui.dialog2.DorvitecBottomSheetFragment

// 双参数回调：kind 决定执行的分支，target 为该分支对应的接收者
class ActionDispatcher(
    val target: Any,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Steps the scale by one: forward adds 1, otherwise 1 is subtracted, so 180 becomes
            // 181 or 179.
            0 -> {
                val index = p1 as Int
                val forward = p2 as Boolean
                val fragment = target as TemperaturePickerNoteFragment
                val binding = fragment.bindingImpl.binding as DialogSetTargetTempNoteBinding
                val tempScale = binding.tempScale
                val value = tempScale.currentValue
                tempScale.setCurrentValue(value + (if (!forward) -1 else 1))
            }

            1 -> {
                val item = p1 as ApiHistoryBean
                val index = p2 as Int
                val fragment = target as HistoryFragment
                // The tapped item travels through a static field, not through the bundle, and each
                // tap overwrites it before its sheet is shown.
                HistoryActionSheet.pendingBean = item
                var inserted = false

                val fragmentManager = fragment.childFragmentManager
                val arguments1 = Bundle()
                arguments1.putInt("DORVITEC_PARAMS_1", index)

                // The sheet gets DORVITEC_PARAMS_2 = 1 only when AppContext is initialized, otherwise
                // 0.
                if (AppContext.initialized) {
                    inserted = true
                }

                // The bottom sheet is a generic host: PARAMS_1 names the content class to build,
                // PARAMS_2 holds the flag, and PARAMS_3 nests the content's own arguments, which
                // here are just the item's position.
                val dialog = DorvitecBottomSheetFragment(false)
                val argumentsBundle2 = Bundle()
                argumentsBundle2.putSerializable(
                    "DORVITEC_PARAMS_1",
                    HistoryActionSheet::class.java
                )
                argumentsBundle2.putInt("DORVITEC_PARAMS_2", if (inserted) 1 else 0)
                argumentsBundle2.putBundle(
                    "DORVITEC_PARAMS_3",
                    arguments1
                )
                argumentsBundle2.putBoolean("canCancel", true)
                dialog.setArguments(argumentsBundle2)
                // instanceRef is a weak reference, so the static field does not keep the sheet alive
                // after it is destroyed.
                dialog.show(fragmentManager, "FragmentBottomSheetDialogV2")
                val ref2 = WeakReference<DorvitecBottomSheetFragment>(dialog)
                DorvitecBottomSheetFragment.instanceRef = ref2
            }

            2 -> {
                val deviceInfo = p1 as DebugBean
                val holder = p2 as IotDebugHolder
                val fragment = target as IotDebugFragment
                val ctxObj = fragment.requireContext()

                // Two inputs, the first with a null value, seed the edit screen; an ArrayList is
                // used so the list can go through putSerializable.
                val list2 = arrayListOf(DebugInputBean(null), DebugInputBean("156465asdfasd"))

                val argsBundle = Bundle()
                argsBundle.putString("DORVITEC_PARAMS_1", "新增环境")
                argsBundle.putSerializable("DORVITEC_PARAMS_2", list2)

                // The edit screen is not started here: its class and arguments go into an intent
                // for FragmentContainerActivity, and that intent is handed to CallbackDispatcher
                // kind 0 with this fragment as target.
                val intent = Intent(ctxObj, FragmentContainerActivity::class.java)
                intent.putExtra(
                    "KEY_FRAGMENT_CLS_NAME",
                    IotDebugEditFragment::class.java
                )
                intent.putExtra("KEY_FRAGMENT_ARGUMENTS", argsBundle)

                CallbackDispatcher(
                    fragment,
                    0
                ).invoke(intent)
            }

            3 -> {
                val currentDevice = p1 as Int
                val bean = p2 as WirelessOverheatBean
                val fragment = target as WirelessProbeActivityFragment
                // p1 serves both as the adapter position of bean and as the ViewPager page, so
                // title order and page order are taken to match.
                val titleAdapter = fragment.titleAdapter
                // 取消所有已选中的标题
                for ((index, item) in titleAdapter.items.withIndex()) {
                    // Each item is cast to WirelessOverheatBean, and only rows whose flag changes
                    // are notified, with the selectedChanged payload for a partial rebind.
                    item as WirelessOverheatBean
                    if (item.isSelected) {
                        item.isSelected = false
                        titleAdapter.notifyItemChanged(index, "selectedChanged")
                    }
                }
                // Selecting after the loop means that tapping the already selected title clears it
                // and then sets it again, so it ends selected.
                bean.isSelected = true
                titleAdapter.notifyItemChanged(currentDevice, "selectedChanged")
                (fragment.bindingImpl.binding as FragmentOverheatLayoutBinding).run {
                    viewPager.setCurrentItem(currentDevice)
                }
            }

            4 -> {
                val isSuccess = p1 as Boolean?
                val isConnected = p2 as Boolean
                val fragment = target as BtConnectingV2Fragment
                // When not connected, only an A3004 network-error log is posted and connectJob is
                // left untouched.
                if (isConnected) {
                    val job = fragment.connectJob
                    // Cancelling and clearing first keeps at most one job from this branch in
                    // connectJob.
                    job?.cancel(null)
                    fragment.connectJob = null
                    // Only an explicit true starts the reset job and stores it; false or null runs
                    // the finish job, which is not stored, so later calls cannot cancel it through
                    // connectJob.
                    if (isSuccess == true) {
                        fragment.connectJob = AppUtils.launchMainImmediate(
                            fragment.lifecycleScope,
                            { BtConnectingResetJob(fragment).run() }
                        )
                    } else {
                        AppUtils.launchMainImmediate(
                            fragment.lifecycleScope,
                            { BtConnectingFinishJob(fragment).run() }
                        )
                    }
                } else {
                    val str = AppContext.getFormattedString(R.string.key_network_error)
                    fragment.postLog(
                        ApiLogPrintBean("A3004", null, str, fragment.sn),
                        "A3004",
                        str,
                        false
                    )
                }
            }

            5 -> {
                val enabled = p1 as Boolean
                val id = p2 as Long
                val fragment = target as NotificationsSettingsFragment
                val viewModel = fragment.getViewModel()
                val callback = DeviceSwitchUpdater(fragment, id)
                // viewModelScope ties the update to the ViewModel rather than to the fragment's
                // view; NotificationSettingModify gets the DeviceSwitchUpdater, the new enabled
                // value, the ViewModel and the id.
                viewModel.viewModelScope.launch(
                    block = NotificationSettingModify(callback, enabled, viewModel, id)
                )
            }

            6 -> {
                val rate = p1 as Float
                val state = p2 as NestedLayoutRefresher.PullDownShrinkState
                val refresher = target as NoIndicatorRefresher

                // Ordinals 0, 1 and 2 are START, MOVING and END as marked, and any other ordinal
                // throws NoWhenBranchMatchedException.
                when (state.ordinal) {
                    // START
                    0 -> {
                        if (NestedLayoutRefresher.DEBUG) {
                            Log.d(
                                "acme_app_nested",
                                ">shrink START $rate ${refresher.pullView.translationY}"
                            )
                        }
                    }
                    // MOVING
                    1 -> {
                        val view = refresher.pullView
                        // Each MOVING call scales the current offset by rate, so it shrinks
                        // geometrically: 120 with rate 0.5 becomes 60, then 30.
                        view.translationY = view.translationY * rate
                        if (NestedLayoutRefresher.DEBUG) {
                            Log.d(
                                "acme_app_nested",
                                ">shrink2MOVING $rate ${refresher.pullView.translationY}"
                            )
                        }
                    }
                    // END
                    2 -> {
                        if (NestedLayoutRefresher.DEBUG) {
                            Log.d(
                                "acme_app_nested",
                                ">shrink END $rate ${refresher.pullView.translationY}"
                            )
                        }
                        // END logs before resetting, so the log shows the offset just before it
                        // returns to 0.
                        refresher.pullView.translationY = 0.0f
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            7 -> {
                val refresher = target as IndicatorPullRefresher
                val rate = p1 as Float
                val state = p2 as NestedLayoutRefresher.PullDownShrinkState
                when (state) {
                    NestedLayoutRefresher.PullDownShrinkState.START -> {
                        if (NestedLayoutRefresher.DEBUG) {
                            Log.d(
                                "acme_app_nested",
                                "#shrink START $rate ${refresher.pullView.translationY}"
                            )
                        }
                        // Refresh fires only when not loading, progress is at least 100 and
                        // onRefreshAction is set; loading is set true before the action runs, so
                        // repeated START calls during a load do nothing.
                        if (!refresher.loading) {
                            // 下拉进度达到 100 时触发刷新
                            val progress = refresher.indicator.progress()
                            val onRefresh = refresher.onRefreshAction
                            if (progress >= 100 && onRefresh != null) {
                                refresher.indicator.setIndeterminate(true)
                                refresher.loading = true
                                onRefresh.invoke()
                            }
                        }
                    }
                    NestedLayoutRefresher.PullDownShrinkState.MOVING -> {
                        if (NestedLayoutRefresher.DEBUG) {
                            Log.d(
                                "acme_app_nested",
                                "#shrink0MOVING $rate ${refresher.pullView.translationY}"
                            )
                        }
                        val view = refresher.pullView
                        view.translationY = view.translationY * rate
                        // Outside a load, progress is the indicator offset as a percentage of
                        // params.maxOffset, truncated by toInt: offset 60 with maxOffset 120 gives
                        // 50. An indeterminate indicator keeps its offset but still gets a
                        // progress value.
                        if (!refresher.loading) {
                            if (!refresher.indeterminate) {
                                val indicator = refresher.indicator
                                indicator.setTranslationY(indicator.translationY() * rate)
                            }
                            val offset = refresher.indicator.translationY()
                            refresher.indicator.setProgress((offset * 100 / refresher.params.maxOffset).toInt())
                        } else if (!refresher.indeterminate) {
                            // During a load the indicator shrinks with rate but not below
                            // holdOffsetY: 80 times 0.5 is 40, so with a hold offset of 50 it
                            // stays at 50.
                            val indicator = refresher.indicator
                            indicator.setTranslationY(Math.max(indicator.translationY() * rate, refresher.indicator.holdOffsetY()))
                        }
                    }
                    NestedLayoutRefresher.PullDownShrinkState.END -> {
                        if (NestedLayoutRefresher.DEBUG) {
                            Log.d(
                                "acme_app_nested",
                                "#shrink END $rate ${refresher.pullView.translationY}"
                            )
                        }
                        // A running load keeps its indicator, otherwise the indicator is reset,
                        // and the pulled view returns to 0 either way.
                        if (!refresher.loading) {
                            refresher.resetIndicator()
                        }
                        refresher.pullView.translationY = 0.0f
                    }
                }
            }

            else -> {
                // Any kind outside 0 to 7 lands here, and its onCenterAnimProgress result is
                // returned to the caller.
                val show = p1 as Boolean
                val progress = p2 as Float
                return PlayerVideoView.onCenterAnimProgress(target as PlayerVideoView, show, progress)
            }
        }
        return Unit
    }
}
