/*
 * Sets up the feedback form and closes its screen once a submit succeeds. openFragment opens it
 * through FragmentUtils with a title and a toolbar flag in its arguments. onSaveState wires the
 * views: the keyboard pans the window, and the counter starts at zero of maxInputLength. One
 * FeedbackInputHandler class serves both the content watcher and the button, told apart by its
 * second argument. observeData then listens to the view model's result: true finishes the host
 * activity, and anything else shows a failure toast.
 */
package com.dorvitec.ui.module.help

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentFeedbackBinding
import delegates.ViewModelDelegate
import feedback.FeedbackInputHandler
import feedback.FeedbackViewModel
import ui.FragmentUtils
import app.support.CommonUtils
import app.support.addAfterTextChangedListener
import support.limitLength
import support.loadStringResId
import app.support.setOnClickAction
import app.toast.ToastManager

class FeedbackFragment : BaseBindingFragment<FragmentFeedbackBinding>() {

    companion object {
        fun openFragment(fragment: Fragment) {
            FragmentUtils.openFragment(fragment, FeedbackFragment::class.java) {
                it.put(FragmentUtils.K_TITLE, R.string.feedback_discover_feedback)
                it.put(FragmentUtils.K_HAS_TOOLBAR, true)
            }
        }
    }

    val feedbackViewModel by ViewModelDelegate(FeedbackViewModel::class.java, null)

    /**
     * Upper bound on the feedback text, used for both the counter label and the edit limit.
     */
    val maxInputLength = 1000

    override fun hasWrapperLayout(): Boolean {
        return true
    }

    override fun hasLoadingView(): Boolean {
        return true
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        activity?.setTitle(R.string.feedback_discover_feedback)
        // Pan rather than resize, so the focused field is scrolled into view above the keyboard.
        FragmentUtils.hostActivity(this).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        val max = maxInputLength
        binding.title.text = "0 / $max"
        binding.contentEdit.limitLength(max)
        // The counter and the length limit share one max; a blank content disables the submit.
        binding.contentEdit.addAfterTextChangedListener(FeedbackInputHandler(this, 0))
        binding.button.setOnClickAction(null, FeedbackInputHandler(this, 1))
        binding.contactEdit.setHint(getString(R.string.dorvitec_contact_hint))
    }

    override fun observeData() {
        observe(feedbackViewModel.resultLiveData) {
            if (it == true) {
                CommonUtils.finishActivity(this)
            } else {
                ToastManager.showFragmentToast(this, loadStringResId(R.string.feedback_submit_fail), 4)
            }
        }
    }


}
