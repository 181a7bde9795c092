/*
 * Shows a paged history list in a recycler view whose data comes from a HistoryViewModel shared
 * through the host activity. initView connects the view model, HistoryAdapter and a
 * NestedLayoutRecyclerBinder, sets refresh, bind and empty callbacks on the binder, and subscribes
 * the adapter to the shared temperature setting. It then starts the first load through
 * scrollToTop. showEmptyHint replaces the list with a placeholder image and text.
 */
package com.dorvitec.ui.module.history

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.ActionDispatcher
import app.ui.callbacks.ObserverDispatcher
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentHistoryBinding
import com.dorvitec.ui.module.devices.DevicesH5RealFragment
import ui.FragmentUtils
import app.history.FragmentIdleHandler
import app.history.HistoryAdapter
import app.history.HistoryFragmentClickAction
import app.history.EmptyAction
import app.history.HistoryViewModel
import log.Logger2
import app.h5.ObserverAdapter
import app.nested.layout.NestedLayoutRecyclerBinder
import app.mqtt2.AppSettings
import app.support.TextViewHelper

class HistoryFragment : BaseBindingFragment<FragmentHistoryBinding>() {
    
    companion object {
        /**
         * Lives in the companion, so it outlives any single fragment and is shared by every
         * instance; onDestroyView drops the reference together with the view.
         */
        var devicesRealFragment: DevicesH5RealFragment? = null
    }

    lateinit var viewModel: HistoryViewModel

    lateinit var adapter: HistoryAdapter

    lateinit var pageFragmentMgr: NestedLayoutRecyclerBinder

    override fun onDestroyView() {
        super.onDestroyView()
        devicesRealFragment = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Scoped to the host activity rather than this fragment, so every fragment in that
        // activity gets the same instance, and it outlives this fragment's view.
        viewModel = ViewModelProvider(FragmentUtils.hostActivity(this)).get(HistoryViewModel::class.java)
        viewModel.apiLazy.value.observe(viewLifecycleOwner, ObserverAdapter(HistoryFragmentClickAction(this, 0)))

        adapter = HistoryAdapter(pageCallback)
        // The binder receives the root view, the view model and the adapter. The layout manager is
        // set on its recycler view before bindData because a RecyclerView lays out nothing without
        // one.
        pageFragmentMgr = NestedLayoutRecyclerBinder(
            binding.root,
            viewModel,
            adapter
        )
        val recyclerView = pageFragmentMgr.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        pageFragmentMgr.bindData(this)
        pageFragmentMgr.onRefresh = EmptyAction(this, 0)
        pageFragmentMgr.onBindAction = HistoryFragmentClickAction(this, 1)
        pageFragmentMgr.onEmpty = EmptyAction(this, 1)
        setActivityTitle(this.getString(R.string.my_history))
        val temperatureData = AppSettings.temperatureLiveData
        val owner: LifecycleOwner? = viewLifecycleOwner
        val temperatureObserver = ObserverDispatcher(adapter, 2)
        // without a view lifecycle the observer stays registered for good
        if (owner == null) {
            temperatureData.observeForever(temperatureObserver)
        } else {
            temperatureData.observe(owner, temperatureObserver)
        }
        scrollToTop()
        // The idle handler runs when the current thread's message queue next has nothing pending,
        // so its work waits until the messages queued by this setup are handled.
        Looper.myQueue().addIdleHandler(FragmentIdleHandler(this, 0))
    }

    /**
     * Asks the view model to load with true and smoothly scrolls back to the first item; initView
     * calls this for the first load.
     */
    fun scrollToTop() {
        viewModel.load(true)
        binding.root.recyclerView.smoothScrollToPosition(0)
    }

    private val pageCallback = ActionDispatcher(this, 1)

    /**
     * Hides the progress bar, the refresh control and the list, and shows the image and text with
     * the no-result placeholder, so only the empty state stays visible.
     */
    fun showEmptyHint() {
        Logger2.log("show Empty Hint")
        binding.more.setText(R.string.no_result_placeholder)
        binding.newTag.setImageResource(R.drawable.no_find)
        TextViewHelper.hide(binding.progressBar)
        TextViewHelper.show(binding.newTag)
        TextViewHelper.show(binding.more)
        TextViewHelper.hide(binding.refresh)
        TextViewHelper.hide(binding.root.recyclerView)
    }

    override fun isBackEnabled(): Boolean = true

}
