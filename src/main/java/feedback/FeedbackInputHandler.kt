/*
 * Serves the feedback screen in one of two roles chosen by mode. Mode 0 is the content text
 * listener: it enables the submit button only for non-blank text and shows a length counter
 * against fragment.maxInputLength. Any other mode is the submit click. It rejects a contact that
 * is filled in but not a valid email, then gathers the content, the trimmed contact and the
 * picture items from the child picture fragment. It launches FeedbackSubmitCoroutine in the view
 * model's scope. The binding is fetched again on each access.
 */
package feedback

import com.dorvitec.module.android.mvvm.binding.get
import android.text.Editable
import android.view.View
import androidx.lifecycle.viewModelScope
import app.util.AndroidUtils
import app.toast.ToastManager
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentFeedbackBinding
import com.dorvitec.ui.module.help.FeedbackFragment
import com.dorvitec.ui.module.help.FeedbackSelectPicFragment
import livedata.LiveDataUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Mode 0 watches the content input, any other mode handles the submit click.
 */
class FeedbackInputHandler(private val fragment: FeedbackFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null Editable disables the button and shows "0 / max".
                val s = p1 as Editable?
                (fragment.binding.get() as FragmentFeedbackBinding).button.isEnabled = !(s.isNullOrBlank())
                // For example, "abc" with a limit of 200 shows "3 / 200".
                val text = "${s?.length ?: 0} / ${fragment.maxInputLength}"
                (fragment.binding.get() as FragmentFeedbackBinding).title.text = text
            }
            else -> {
                val view = p1 as View
                // verify email(optional input email)
                if ((fragment.binding.get() as FragmentFeedbackBinding).contactEdit.text.toString().trim().let { it.isNotEmpty() && !AndroidUtils.isValidEmail(it) }) {
                    // An empty contact passes; a non-empty invalid one shows the hint and stops
                    // the submit.
                    ToastManager.showFragmentToastFromResource(fragment, R.string.valid_email_hint)
                    return
                }
                // get data
                val content = (fragment.binding.get() as FragmentFeedbackBinding).contentEdit.text.toString()
                // The contact is trimmed but the content is sent as typed.
                val contact = (fragment.binding.get() as FragmentFeedbackBinding).contactEdit.text.toString().trim()
                // get selected images
                val container = (fragment.binding.get() as FragmentFeedbackBinding).picContainer
                // If no picture fragment sits in the container, urls stays null.
                val fragment1 = fragment.childFragmentManager.findFragmentById(container.id) as FeedbackSelectPicFragment?
                val urls = fragment1?.adapter?.items?.mapNotNull {
                    if ((it as PicItem).asyncTask != null) it else null
                }
                val viewModel = fragment.feedbackViewModel
                val state = viewModel.state
                // skip while a submit is still running
                if (!LiveDataUtils.isLoading(state)) {
                    // The coroutine receives the same state that was just checked, along with the
                    // items and texts gathered above.
                    viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT,
                        FeedbackSubmitCoroutine(state, urls, viewModel, content, contact))
                }
            }

        }
    }
}
