/*
 * Debug screen that shows three fixed DebugBean rows (environment, proxy and log) in a divided
 * list and titles the activity Debug. Only the environment row gets a click action: an
 * ActionDispatcher on this fragment with code 2. The lifecycle hooks are final, so subclasses
 * cannot change the list or its setup.
 */
package com.dorvitec.module.base.dorvitec.debug

import android.os.Bundle
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.SameItemComparator
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.FragmentDorvitecDebugBinding
import com.dorvitec.module.base.library.BaseBindingFragment
import app.ui.dispatch.DebugBean
import app.recycler.addDivider
import app.recycler.createAdapter
import app.recycler.updateList
import app.analytics.util.AppUtils
import app.support.TextViewHelper.Companion.dpToPx as dp2px
import app.support.CommonUtils.Companion.getFragmentColor as getColorCompat

open class IotDebugFragment : BaseBindingFragment<FragmentDorvitecDebugBinding>() {

    /**
     * Created as a field during construction, before any lifecycle callback runs.
     */
    val activityResultHolder = AppUtils.registerBindingResult(this)

    final override fun onPreShow() {}

    final override fun hasWrapperLayout() = true

    private val adapter = createAdapter(IotDebugHolder::class.java, SameItemComparator(4), SameItemComparator(5))

    final override fun onSaveState(savedState: Bundle?) {
        bindingImpl.binding().rcv.apply {
            adapter = this@IotDebugFragment.adapter
            addDivider(
                dp2px(1),
                getColorCompat(R.color.color_dorvitec_gray_light),
            )
        }
        // The rows are built in code each time setup runs. Nothing here reads them from arguments
        // or storage.
        adapter.updateList(
            listOf(
                DebugBean(
                    "环境", "当前环境:121563afsd",
                    action = ActionDispatcher(this, 2)
                ),
                DebugBean(
                    "代理",
                    "http:baidu.com"
                ),
                DebugBean("日志")
            )
        )

        setActivityTitle("Debug")
    }

    final override fun initData() {}
}
