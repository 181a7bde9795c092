/*
 * Lets the user attach up to maxCount feedback pictures in a horizontal list that starts with a
 * single add placeholder. Clicks on a row and on its delete icon go to PicClickHandler. Pictures
 * come back through addImage as the ImageAddListener. addImage rejects large files, puts a PicItem
 * in the list, bumps selectedCount and then starts its upload in the fragment's lifecycleScope, so
 * the item is in the adapter before any upload begins.
 */
package com.dorvitec.ui.module.help

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvitec.module.android.mvvm.binding.MvvmBindingFragment
import com.dorvitec.module.imageprocessor.module.UriWrap
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentFeedbackSelectPicBinding
import contracts.GetContentContract
import feedback.ImageAddListener
import feedback.PendingUploadStarter
import feedback.PermissionHelper
import feedback.PicClickHandler
import feedback.PicItem
import app.analytics.util.AppUtils
import kotlinx.coroutines.launch
import app.ui.listeners.LambdaDispatcher
import app.tasks2.MediaPickerLauncher
import app.pick.CaptureContract
import app.pick.MediaPickContract
import app.recycler.createAdapter
import app.recycler.HolderAdapter
import app.recycler.updateList
import support.loadStringResId
import app.toast.ToastManager

class FeedbackSelectPicFragment : MvvmBindingFragment<FragmentFeedbackSelectPicBinding>(), ImageAddListener {

    /**
     * Rows share an identity when their uris match, and have the same contents when the items are
     * equal.
     */
    val adapter = createAdapter(
        FeedbackSelectPicHolder::class.java,
        { oldItem, newItem -> (oldItem as PicItem).uri == (newItem as PicItem).uri },
        { oldItem, newItem -> oldItem == newItem }
    )

    var selectedCount = 0


    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; addImage turns away a file of exactly this size, since it
     * tests >=.
     */
    private val maxFileSize = 5 * 1024 * 1024
    val maxCount = 3

    val imagePicker = MediaPickerLauncher(
        this, MediaPickContract().apply {
            pickContract = GetContentContract(0)

            captureContract = CaptureContract().apply {
                limit = this@FeedbackSelectPicFragment.maxCount
            }

            mode = 3
        }).apply {
        // Registered as an observer of this fragment's lifecycle at construction; the small-image
        // cap below reuses maxFileSize, matching the check in addImage.
        this@FeedbackSelectPicFragment.lifecycle.addObserver(this)
        quality = 100
        compressEnabled = true
        maxImageBytes = 50 * 1024 * 1024
        maxSmallBytes = maxFileSize
    }

    // placeholder item shown as the add button
    val addItem = PicItem(
        true
    )

    val pickLauncher = AppUtils.createResultLauncher(
        lifecycle,
        GetContentContract(4)
    )

    private val uriListener = LambdaDispatcher(this, 21)

    /** Asks for the camera permission before a picture is taken. */
    val permissionHelper = PermissionHelper(this)

    override fun onSaveState(savedInstanceState: Bundle?) {
        binding.rootView.layoutManage = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rootView.adapter = adapter
        adapter.updateList(listOf(addItem))
        val registry = adapter.registry
        registry.setChildClickListener(null, PicClickHandler(this, 0))
        registry.setChildClickListener(R.id.ivDelete, PicClickHandler(this, 1))
    }

    override fun addImage(wrap: UriWrap) {
        if (wrap.fileSize >= maxFileSize) {
            ToastManager.showFragmentToast(
                this,
                loadStringResId(R.string.image_size_large),
                0
            )
            return
        }

        val picItem = PicItem(
            false,
            wrap.uri
        )
        // With maxCount 3, the third picture arrives while selectedCount is 2 and overwrites the
        // row at index 0, the slot the add placeholder starts in, instead of adding a row.
        if (selectedCount == maxCount - 1) {
            adapter.items[0] = picItem
            adapter.notifyItemChanged(0, null)
        } else {
            HolderAdapter.addItem(adapter, picItem)
        }
        selectedCount++
        lifecycleScope.launch {
            PendingUploadStarter(picItem, wrap).start(this)
        }
    }

}
