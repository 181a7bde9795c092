/*
 * A no-argument callback that switches the secondary fragment's hint views. A nonzero mode shows
 * the empty-data text, image and retry button while hiding the list and the progress bar. Mode 0
 * only hides the text, image and retry button, and leaves the list and progress bar as they are.
 */
package secondary

import com.dorvitec.ui.module.second.SecondaryFragment
import log.Logger2
import app.support.hide
import app.support.setOnClickAction
import app.support.show

class SecondaryFragmentStateAction (
    val fragment: SecondaryFragment,
    val mode: Int
): () -> Unit {

    override fun invoke() {
        when {
            mode != 0 -> {
                Logger2.log("show Empty Hint")
                fragment.apply {
                    bindingImpl.binding.titleText.setText(com.dorvitec.dorvitec.R.string.base_empty_data)
                    bindingImpl.binding.backImage.setImageResource(com.dorvitec.dorvitec.R.drawable.vector_no_result_yet)
                    bindingImpl.binding.rootLayout.recyclerView.hide()
                    bindingImpl.binding.progressBar.hide()
                    bindingImpl.binding.backImage.show()
                    bindingImpl.binding.titleText.show()

                    bindingImpl.binding.retryBtn.apply {
                        show()
                        // Clicking retry hands the clicked View to a listener in mode 1, which
                        // reloads the view model and scrolls the list to its first item.
                        setOnClickAction(null, SecondaryFragmentStateListener(this@SecondaryFragmentStateAction.fragment, 1))
                    }
                    bindingImpl.binding.progressBar.hide()
                    // Marks the refresher's refresh as completed, because showing the empty hint
                    // ends this load.
                    bindingImpl.binding.rootLayout.refresher.refreshCompleted()
                }
            }
            else -> {
                fragment.bindingImpl.binding.apply {
                    titleText.hide()
                    backImage.hide()
                    retryBtn.hide()
                }
            }
        }
    }

}
