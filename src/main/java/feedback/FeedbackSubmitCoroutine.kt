package feedback

import androidx.lifecycle.MutableLiveData
import app.core.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Submits a feedback as a coroutine block ([UploadSubmitTask]): [content] with the optional
 * [contact] address and the pictures of [items] once their uploads finish; then the view model's
 * result tells whether it went through.
 */
class FeedbackSubmitCoroutine(
    private val state: MutableLiveData<Any?>,
    private val items: List<PicItem>?,
    private val viewModel: FeedbackViewModel,
    private val content: String,
    private val contact: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UploadSubmitTask(state, items?.let { ArrayList(it) }, viewModel, content, contact).submit()
        viewModel.resultLiveData.value = (state.value as? Resource<*>)?.isSuccess == true
    }
}
