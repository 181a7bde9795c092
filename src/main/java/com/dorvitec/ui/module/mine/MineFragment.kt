/*
 * Wires up the profile screen: each tappable row and the arrow image get a MineClickHandler built
 * with this fragment and its own integer (1 to 5 and 7). onSaveState also sets up the root's
 * refresher and observes the view model's hasNewLiveData with handler 6. initObservers feeds the
 * user info LiveData to handler 0. onResume reloads notifications on returns after the first
 * resume, and only when SessionManager2.isLoggedIn() is true. openMyInfo launches
 * WebFragmentContainerActivity with MyInfoFragment's class as an extra.
 */
package com.dorvitec.ui.module.mine

import android.content.Intent
import android.os.Bundle
import com.dorvitec.module.android.mvvm.binding.WebFragmentContainerActivity
import com.dorvitec.module.android.usertracker.IScreenInterrupt
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.ui.module.my_info.MyInfoFragment
import app.mqtt2.SessionManager2
import app.mine.MineClickHandler
import app.mine.MineViewModel
import app.wireless.IntentForwarder
import app.h5.ObserverAdapter
import app.support.TextViewHelper
import app.analytics.util.AppUtils
import com.dorvitec.module.nested.layout.NestedScrollLayout
import delegates.ViewModelDelegate

class MineFragment : BaseBindingFragment<FragmentMineBinding>(), IScreenInterrupt {

    /**
     * The post-increment means the first onResume compares 0 and skips the refresh, while the
     * second compares 1 and goes on.
     */
    private var resumeCount = 0
    override fun onResume() {
        super.onResume()
        // skip the first resume, reload only when coming back
        if (resumeCount++ > 0) {
            if (SessionManager2.isLoggedIn()) {
                mineViewModel.refreshNotifications()
            }
        }
    }

    fun openMyInfo() {
        val context = requireContext()
        val intent = Intent(context, WebFragmentContainerActivity::class.java)
        // The extra carries the Class object itself under this key, so the receiving activity
        // reads a class reference rather than a name string.
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", MyInfoFragment::class.java)
        // IntentForwarder gets the context and the integer 1 and is then invoked with the prepared
        // intent.
        IntentForwarder(context, 1).invoke(intent)
    }
    val viewModel = AppUtils.registerBindingResult(this)
    /**
     * The delegate resolves the view model, which onResume and onSaveState both reach through this
     * property.
     */
    val mineViewModel: MineViewModel by ViewModelDelegate(MineViewModel::class.java, null)

    override fun onSaveState(context: Bundle?) {
        (binding.root as NestedScrollLayout).refresher.run {
            initEarlyAsFake(binding.root)
        }
        TextViewHelper.setOnClickAction(binding.favouriteLayout, null, MineClickHandler(this, 1))

        TextViewHelper.setOnClickAction(binding.cookHistoryLayout, null, MineClickHandler(this, 2))

        TextViewHelper.setOnClickAction(binding.settingLayout, null, MineClickHandler(this, 3))

        TextViewHelper.setOnClickAction(binding.feedbackLayout, null, MineClickHandler(this, 4))

        TextViewHelper.setOnClickAction(binding.aboutLayout, null, MineClickHandler(this, 5))
        // The observer is tied to this fragment's lifecycle and wraps handler index 6, so every
        // change to the inner LiveData reaches that handler.
        mineViewModel.hasNewLiveData.value.observe(this, ObserverAdapter(MineClickHandler(this, 6)))

        TextViewHelper.setOnClickAction(binding.arrowImage, null, MineClickHandler(this, 7))

    }


    override fun initObservers() {
        // observeData pairs the user info LiveData with handler index 0.
        observeData(SessionManager2.getUserInfoLiveData(), MineClickHandler(this, 0))
    }


}
