package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.LiveDataUtils

/**
 * Feedback form: submits the text, the contact address and the uploaded pictures.
 */
class FeedbackViewModel : ViewModel() {
    /** The submit request's state (Resource). */
    val state = MutableLiveData<Any?>()

    /** Set once a submit ends: true when it went through, false when it failed. */
    val resultLiveData = MutableLiveData<Boolean?>()

    /** Submits [content] with the optional [contact] address and no pictures; one submit at a time. */
    fun submit(content: String, contact: String) {
        if (LiveDataUtils.isLoading(state)) return
        viewModelScope.launch {
            FeedbackSubmitCoroutine(state, null, this@FeedbackViewModel, content, contact).invoke(this)
        }
    }
}
