/*
 * Serves as one LiveData observer class for several screens, picking the handler by kind and
 * casting target to that screen's type. Most branches receive a Resource and act only when its
 * data is non-null and its status equals 2; other emissions are ignored. Kind 4 instead receives a
 * LifecycleOwner and moves a DialogFragment's view into its dialog. Any kind that is not 0 to 5
 * goes to the guide screen's version label.
 */
package app.ui.callbacks

import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.Resource
import app.history.HistoryAdapter
import app.mqtt2.AppSettings
import app.myinfo.UserInfoCoroutine
import region.CountryRules
import app.searchhistory.SearchHistoryTextAction
import app.support.dpToPxInt
import app.support.setOnClickAction
import app.support.setTextColorRes
import app.support.setVisibleOrInvisible
import app.toast.ToastManager
import app.update.AppUpdateFragment
import com.dorvitec.api.bean.ApiCheckUpdateBean
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.api.bean.table.SearchHistoryTable
import com.dorvitec.module.base.dorvitec.view.DorvitecFontText
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.dorvitec.databinding.FragmentSearchHistoryBinding
import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment
import com.dorvitec.ui.module.my_info.MyInfoFragment
import com.dorvitec.ui.module.search.SearchHistoryFragment
import com.dorvitec.ui.module.sign.GuideFragment
import kotlinx.coroutines.launch

// LiveData 观察者：kind 决定执行的分支，target 为该分支对应的接收者
class ObserverDispatcher(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as Resource<Boolean>
                val unoccupied = it.data
                if (unoccupied != null &&
                    it.status == 2
                ) {
                    val fragment = target as TemperaturePickerNoteFragment
                    // The first result seen while isFirstRun is set is skipped and only clears the
                    // flag. Later results go to refreshScale.
                    if (fragment.isFirstRun) {
                        fragment.isFirstRun = false
                    } else {
                        fragment.refreshScale(unoccupied, false)
                    }
                }
            }

            1 -> {
                val resource = p1 as Resource<ApiCheckUpdateBean>
                val info = resource.data
                if (info != null &&
                    resource.status == 2
                ) {
                    val fragment = target as AppUpdateFragment
                    // Only the first task counts. With no task, or with a blank or null taskId,
                    // the branch falls to the no-update toast, which is shown only when
                    // noUpdateToast is non-blank.
                    val taskDto = info.tasks.firstOrNull()
                    if (taskDto != null && !taskDto.taskId.isNullOrBlank()) {
                        // notice and manual pass false as the first argument of showUpdateDialog
                        // and force passes true; any other mode, including null, shows nothing.
                        when (taskDto.upgradeMode) {
                            "notice", "manual" -> {
                                fragment.showUpdateDialog(false, taskDto)
                            }
                            // 只弹一次
                            "once" -> {
                                val lastVersion = AppSettings.lastCheckVersion
                                // once shows the dialog only when the stored lastCheckVersion
                                // differs from this task's versionCode, and it stores the code
                                // before showing, so a repeat check with an equal non-null
                                // versionCode shows nothing. A null versionCode is stored as an
                                // empty string.
                                if (lastVersion != taskDto.versionCode) {
                                    // 保存
                                    AppSettings.lastCheckVersion = taskDto.versionCode ?: ""
                                    fragment.showUpdateDialog(false, taskDto)
                                }
                            }
                            "force" -> {
                                fragment.showUpdateDialog(true, taskDto)
                            }
                        }
                    } else if (!fragment.noUpdateToast.isBlank()) {
                        ToastManager.showFragmentToast(fragment, fragment.noUpdateToast, 6)
                    }
                }
            }

            2 -> {
                val resource = p1 as Resource<Boolean>
                val result = resource.data
                if (result != null && resource.status == 2) {
                    val adapter = target as HistoryAdapter
                    // Any successful result, true or false, redraws the whole list, since
                    // notifyDataSetChanged gives no item positions.
                    adapter.notifyDataSetChanged()
                }
            }

            3 -> {
                val resource = p1 as Resource<ApiUserInfoBean>
                val response = resource.data
                if (response != null && resource.status == 2) {
                    val fragment = target as MyInfoFragment
                    // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                    // the fragment is destroyed.
                    fragment.lifecycleScope.launch(block = UserInfoCoroutine(fragment, response))
                }
            }

            4 -> {
                // A null owner skips all work. Otherwise the fragment's view must already exist,
                // since requireView throws if it does not.
                if ((p1 as LifecycleOwner?) != null) {
                    val fragment = target as DialogFragment

                    if (fragment.showsDialog) {
                        val view = fragment.requireView()
                        // A view can have only one parent, so a view already placed in a container
                        // cannot become the dialog's content, and this throws instead.
                        if (view.parent != null) {
                            throw IllegalStateException("DialogFragment can not be attached to a container view")
                        }
                        val dialog = fragment.dialog
                        if (dialog != null) {
                            if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                                Log.d(
                                    "FragmentManager",
                                    "DialogFragment $this setting the content view on $dialog"
                                )
                            }
                            dialog.setContentView(view)
                        }
                    }
                }
            }

            5 -> {
                val resource = p1 as Resource<List<SearchHistoryTable>>
                val result = resource.data
                if (result != null && resource.status == 2) {
                    val fragment = target as SearchHistoryFragment

                    val binding = fragment.bindingImpl.binding

                    val mode_show = !result.isEmpty()

                    (binding as FragmentSearchHistoryBinding).run {
                        // The tag container follows whether the list is non-empty, and it is
                        // cleared before rebuilding so that repeated emissions do not stack
                        // duplicate tags.
                        tagsLayout.setVisibleOrInvisible(mode_show)
                        tagsLayout.removeAllViews()
                        val tags = result as List<SearchHistoryTable>
                        tags.forEach {
                            // A null keyword shows empty text, and the click action receives an
                            // empty string.
                            val key = it.keyword

                            val ftv_tag = DorvitecFontText(fragment.requireContext())
                            ftv_tag.text = key
                            ftv_tag.minWidth = dpToPxInt(35)
                            ftv_tag.gravity = Gravity.CENTER_HORIZONTAL
                            ftv_tag.setBackgroundResource(R.drawable.search_history_item_bg)
                            // Horizontal and vertical padding come from the fragment's
                            // historyItems and historyViews values cast to Int; a non-Int value
                            // throws ClassCastException.
                            val paddingHor = fragment.historyItems.value as Int
                            val paddingVer = fragment.historyViews.value as Int
                            ftv_tag.setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
                            ftv_tag.setTextColorRes(R.color.color_text2)
                            ftv_tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                            // 设置标签点击事件
                            ftv_tag.setOnClickAction(
                                null,
                                SearchHistoryTextAction(fragment, key.orEmpty(), 0)
                            )

                            tagsLayout.addView(ftv_tag)
                        }

                        // clearLayout and emptyText both use the same non-empty flag as the tag
                        // container.
                        val showLbl = !result.isEmpty()
                        clearLayout.setVisibleOrInvisible(showLbl)
                        emptyText.setVisibleOrInvisible(showLbl)
                    }
                }
            }

            else -> {
                // The data of a Resource<Unit> carries no content, so only its presence and status
                // gate the update, and the label text comes from CountryRules.getDisplayName
                // rather than from the result.
                val resource = p1 as Resource<Unit>
                val result = resource.data
                if (result != null && resource.status == 2) {
                    val fragment = target as GuideFragment
                    val binding = fragment.bindingImpl.binding as FragmentGuideBinding
                    binding.version.text = CountryRules.getDisplayName()
                }
            }
        }
    }

}
