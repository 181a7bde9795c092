/*
 * Shows wireless probe devices as a horizontal, snapping title list above a ViewPager2. The
 * selected page decides whether two views show or hide, depending on whether that device has
 * probes. MqttDeviceManager's cache table flows into ProbeListUpdater index 0, and the image tap
 * goes to index 1. onSaveState has to run before updateEmptyState, because titleAdapter is
 * lateinit. onPause pauses notification sound only in one sound state.
 */
package com.dorvitec.ui.module.mqtt

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.ActionDispatcher
import com.dorvitec.module.base.library.BaseBindingFragment
import com.dorvitec.dorvitec.databinding.FragmentOverheatLayoutBinding
import core.StatusBarStyle
import decoration.LinearSpacingDecoration
import app.mqtt2.MqttDeviceManager
import app.mqtt2.NotifySoundPlayer
import app.util.AndroidUtils.Companion.applyEdgeToEdge as enableEdgeToEdge
import app.h5.ObserverAdapter
import app.mqtt.ProbeListUpdater
import app.mqtt.RecipeStepAdapter
import app.snap.SnapHelper
import app.support.TextViewHelper

/**
 * 无线探针
 */
class WirelessProbeActivityFragment : BaseBindingFragment<FragmentOverheatLayoutBinding>() {

    override fun onSaveState(context: Bundle?) {
        // The adapter is assigned before anything reads titleAdapter. Until then, an access throws
        // UninitializedPropertyAccessException.
        titleAdapter = RecipeStepAdapter(0)
        binding.recyclerView.adapter = titleAdapter
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                LinearSpacingDecoration(
                    TextViewHelper.dpToPxInt(24),
                    TextViewHelper.dpToPxInt(24),
                    TextViewHelper.dpToPxInt(16),
                    0
                )
            )
            // With no item animator, item changes redraw without change animations.
            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size.
            itemAnimator = null
            setHasFixedSize(true)
        }
        SnapHelper().attachToRecyclerView(binding.recyclerView)
        TextViewHelper.setOnClickAction(binding.imageView, null, ProbeListUpdater(this, 1))
        // ViewPager2 holds an internal RecyclerView as its child. Turning off its over-scroll
        // removes the edge glow when paging past either end.
        val childCount = binding.viewPager.childCount
        for (i in 0 until childCount) {
            val child = binding.viewPager.getChildAt(i)
            if (child is RecyclerView) {
                child.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // The stored page becomes the fallback when updateEmptyState is called with null.
                currentPosition = position
                updateEmptyState(currentPosition)
            }
        })
        // The listener returns the insets untouched and ignores the color and padding it receives.
        enableEdgeToEdge(requireActivity(), StatusBarStyle.TEXT_WHITE, null, ::onStatusBarListener)
    }

    fun onStatusBarListener(windowInsetsCompat: WindowInsetsCompat,color: Int,padding:Int): WindowInsetsCompat{
        return  windowInsetsCompat
    }
    override fun onPause() {
        super.onPause()
        // Pausing happens only when the current sound equals "3" and resTagToSoundId is non-null.
        // In every other case onPause does nothing extra.
        if (NotifySoundPlayer.currentSound == "3") {
            val soundPlayer = NotifySoundPlayer.getCoreSoundPlayer()
            if (soundPlayer.resTagToSoundId != null) {
                // 取消声音
                soundPlayer.notifySoundPool2.autoPause()
            }
        }
    }


    override fun isBackEnabled(): Boolean = false
    lateinit var titleAdapter:RecipeStepAdapter

    override fun initObservers() {
        MqttDeviceManager.getCacheTable().observe(this, ObserverAdapter(ProbeListUpdater(this, 0)))

    }

    private var currentPosition = 0

    /**
     * The dispatcher gets this fragment and index 3. actionHandler forwards title taps to it.
     */
    private  val  clickHandler  = ActionDispatcher(this, 3)

    /** A tap on a device title: clickHandler gets its position and bean. */
    val actionHandler: (Int, WirelessOverheatBean) -> Unit = { position, bean -> clickHandler(position, bean) }



    /**
     * pos must index titleAdapter.items, and that item must be a WirelessOverheatBean. Otherwise
     * the call throws. For example, when page 2 holds a bean with no probes, secondView goes
     * through makeInvisible and firstView through hide. If the bean has any probes, both views are
     * shown.
     */
    fun updateEmptyState( position: Int?) {
        val pos: Int = position ?: currentPosition
        val isEmpty = (titleAdapter.items[pos] as WirelessOverheatBean).probes.isEmpty()
        if (isEmpty) {
            TextViewHelper.makeInvisible(binding.secondView)
            TextViewHelper.hide(binding.firstView)
        } else {
            TextViewHelper.show(binding.secondView)
            TextViewHelper.show(binding.firstView)
        }
    }



}
