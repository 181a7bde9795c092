/*
 * Shows one device's probe temperatures as up to four cards in a scroll view, or one of four
 * screens inflated from view stubs. Each value posted to pageData reaches bindProbes, which works
 * out the serial and ProbeType and then either opens the cause screen, when there are no probes,
 * or binds the cards through bindProbeDetail and applyOverheatState. showViewState is the only
 * place that switches screens. It records viewState, inflates each stub the first time it is
 * needed and keeps the view in a field. probeType must be set by bindProbes before the cause
 * screen is first shown.
 */
package com.dorvitec.ui.module.mqtt

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.dorvitec.api.bean.mqtt.MqttProbeStatBeanDetail
import com.dorvitec.module.android.mvvm.binding.MvvmBindingFragment
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentOverheatViewBinding

import app.mqtt2.MqttDeviceManager
import device.ProbeUtils
import app.support.getStringRes
import app.support.hide
import app.support.setOnClickAction
import app.support.show
import log.Logger2
import app.mqtt.DescriptionItem
import app.mqtt.ProbeTempViewHolder
import app.mqtt.ProbeViewHolder
import pager.PagerChild
import app.device.DeviceModelRegistry

/**
 * Must sit inside a WirelessProbeActivityFragment, because showViewState casts parentFragment to
 * that type on every call.
 */
class WirelessProbeActivityViewPageFragment : MvvmBindingFragment<FragmentOverheatViewBinding>(), PagerChild {

    /**
     * Both colors are resolved on first read through requireContext, so the first read must happen
     * while the fragment is attached.
     */
    val overheatColor by lazy(::provideOverheatColor)

    val normalColor by lazy(::provideNormalColor)

    /**
     * The four screen views are null until showViewState first inflates their stubs, and they are
     * reused after that. showViewState checks for null to decide whether to inflate.
     */
    var overheatCauseView: View? = null

    var avoidX190View: View? = null

    var avoidX150X179View: View? = null

    var avoidX177View: View? = null

    /**
     * Holds the last state passed to showViewState and is null before the first call. bindProbes
     * reads it so it does not switch away from a screen the user opened.
     */
    var viewState: String? = null

    /**
     * bindCauseText reads this map. One entry can cover several probe types through its vararg
     * key.
     */
    val descriptions by lazy { provideDescriptionMap() }

    var deviceId: String? = null

    /**
     * bindProbes overwrites this on every update from MqttDeviceManager's cached info, so it can
     * become null again.
     */
    var deviceSn: String? = null

    /**
     * bindProbes derives this from the model and the serial. The cause screen dereferences it with
     * !! when it is first inflated.
     */
    var probeType: ProbeType? = null

    /**
     * One holder for each card, in the order probe1 to probe4, which bindProbes reaches by index 0
     * to 3.
     */
    val probeViews by lazy(::provideProbeViews)

    private fun provideOverheatColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.overheat_red)
    }

    private fun provideNormalColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.normal_text)
    }

    private fun provideProbeViews(): List<ProbeViewHolder> {
        return bindingImpl.binding.run {
            listOf(probe1, probe2, probe3, probe4).map { probe ->
                ProbeViewHolder(probe)
            }
        }
    }

    private fun provideDescriptionMap(): HashMap<DescTemperatureKey, DescriptionItem> {
        return HashMap()
    }

    /**
     * Wires the two retry buttons on an avoid screen: the first returns to the cause screen and
     * the second to the probe list. A button missing from the layout is skipped.
     */
    fun bindRetryClicks(view: View) {
        view.findViewById<View>(R.id.btn_retry_1)?.let { button ->
            button.setOnClickAction(null) { showViewState("viewStubCause") }
        }
        view.findViewById<View>(R.id.btn_retry_2)?.let { button ->
            button.setOnClickAction(null) { showViewState("overheatHost") }
        }
    }

    /**
     * Uses the first description whose unit flag matches ProbeUtils.isFahrenheit and whose types
     * include the current probeType. It fills three texts and stops. With no match the texts stay
     * as inflated. HashMap order is unspecified, so if two entries match, the one used is not
     * fixed.
     */
    fun bindCauseText(view: View) {
        descriptions.forEach { (key, value) ->
            if (key.isF != ProbeUtils.isFahrenheit) return@forEach
            if (probeType !in key.probeTypes) return@forEach
            // The title format takes four arguments in this order: high temp, high desc, low temp,
            // low desc.
            view.findViewById<TextView>(R.id.view_stub_oh_title)?.text =
                getString(R.string.oh_title_format)
                    .format(value.highTemp, value.highDesc, value.lowTemp, value.lowDesc)
            view.findViewById<TextView>(R.id.view_stub_oh_range_text)?.text =
                getString(R.string.title_oh_range) + "\n" +
                    getString(R.string.oh_range_format)
                        .format(value.lowTemp, value.lowDesc)
            view.findViewById<TextView>(R.id.view_stub_avoid_text)?.text =
                getString(R.string.title_avoid) + "\n" +
                    getString(R.string.oh_range_format)
                        .format(value.highTemp, value.highDesc)
            return
        }
    }

    /**
     * Fills one card. Row 0 gets the ambient reading and rows 1 to 5 get t1 to t5, so holder.rows
     * needs at least six entries. i chooses the green icon for 1 to 4. Any other value, such as
     * the 0 passed for a single probe, leaves the icon image as it was.
     */
    fun bindProbeDetail(
        holder: ProbeViewHolder,
        detail: MqttProbeStatBeanDetail,
        i: Int,
        mightBeHidden: Boolean
    ) {
        val t1Temp = detail.t1Temp
        val t2Temp = detail.t2Temp
        val t3Temp = detail.t3Temp
        val t4Temp = detail.t4Temp
        val t5Temp = detail.t5Temp
        Logger2.justLog("change one probe $t1Temp $t2Temp $t3Temp $t4Temp $t5Temp")
        when (i) {
            1 -> holder.icon.setImageResource(R.drawable.ic_probe1_green)
            2 -> holder.icon.setImageResource(R.drawable.ic_probe2_green)
            3 -> holder.icon.setImageResource(R.drawable.ic_probe3_green)
            4 -> holder.icon.setImageResource(R.drawable.ic_probe4_green)
        }
        holder.rows.let { rows ->

            run row@{
                val temperature = detail.ambientTemp

                // The temperature must contain '.'. Without one, indexOf returns -1 and
                // substring(0, -1) throws. Example: "72.5" gives index 2, so the first text is
                // "72" and the second is ".5" with the dot kept.
                val widgetIndex = temperature.indexOf(".")

                rows[0].temperatureBinding.firstText.text = temperature.substring(0, widgetIndex)
                rows[0].temperatureBinding.secondText.text =
                    temperature.substring(widgetIndex, temperature.length)

                // The text colors and timer icon follow the flag, and the background below uses
                // the same pair of colors, so the whole row changes together.
                applyOverheatState(rows[0], detail.ambientIsOverheat)
                rows[0].background.setBackgroundColor(

                    if (detail.ambientIsOverheat) {
                        overheatColor
                    } else {
                        normalColor
                    }

                )
            }

            run row@{
                // Rows 1 to 5 repeat the ambient pattern, each with its own reading and overheat
                // flag.
                val temperature = detail.t1Temp

                val widgetIndex = temperature.indexOf(".")

                rows[1].temperatureBinding.firstText.text = temperature.substring(0, widgetIndex)
                rows[1].temperatureBinding.secondText.text =
                    temperature.substring(widgetIndex, temperature.length)

                applyOverheatState(rows[1], detail.t1IsOverheat)
                rows[1].background.setBackgroundColor(

                    if (detail.t1IsOverheat) {
                        overheatColor
                    } else {
                        normalColor
                    }

                )
            }

            run row@{
                val temperature = detail.t2Temp

                val widgetIndex = temperature.indexOf(".")

                rows[2].temperatureBinding.firstText.text = temperature.substring(0, widgetIndex)
                rows[2].temperatureBinding.secondText.text =
                    temperature.substring(widgetIndex, temperature.length)

                applyOverheatState(rows[2], detail.t2IsOverheat)
                rows[2].background.setBackgroundColor(

                    if (detail.t2IsOverheat) {
                        overheatColor
                    } else {
                        normalColor
                    }

                )
            }

            run row@{
                val temperature = detail.t3Temp

                val widgetIndex = temperature.indexOf(".")

                rows[3].temperatureBinding.firstText.text = temperature.substring(0, widgetIndex)
                rows[3].temperatureBinding.secondText.text =
                    temperature.substring(widgetIndex, temperature.length)

                applyOverheatState(rows[3], detail.t3IsOverheat)
                rows[3].background.setBackgroundColor(

                    if (detail.t3IsOverheat) {
                        overheatColor
                    } else {
                        normalColor
                    }

                )
            }

            run row@{
                val temperature = detail.t4Temp

                val widgetIndex = temperature.indexOf(".")

                rows[4].temperatureBinding.firstText.text = temperature.substring(0, widgetIndex)
                rows[4].temperatureBinding.secondText.text =
                    temperature.substring(widgetIndex, temperature.length)

                applyOverheatState(rows[4], detail.t4IsOverheat)
                rows[4].background.setBackgroundColor(

                    if (detail.t4IsOverheat) {
                        overheatColor
                    } else {
                        normalColor
                    }

                )
            }

            run row@{
                val temperature = detail.t5Temp

                val widgetIndex = temperature.indexOf(".")

                rows[5].temperatureBinding.firstText.text = temperature.substring(0, widgetIndex)
                rows[5].temperatureBinding.secondText.text =
                    temperature.substring(widgetIndex, temperature.length)

                applyOverheatState(rows[5], detail.t5IsOverheat)
                rows[5].background.setBackgroundColor(

                    if (detail.t5IsOverheat) {
                        overheatColor
                    } else {
                        normalColor
                    }

                )
            }

        }
        // The single-probe path passes true here and hides the icon. The multi-probe path passes
        // false and shows it.
        holder.icon.visibility = if (mightBeHidden) View.GONE else View.VISIBLE
    }

    /**
     * Switches a row between two looks: the timer_off icon with overheatColor on the title and all
     * three temperature texts, or the timer icon with normalColor. Both branches set all five
     * views, so a row that stops overheating is fully restored.
     */
    fun applyOverheatState(row: ProbeTempViewHolder, isOverheat: Boolean): Unit {
        if (isOverheat) {
            row.icon.setImageResource(R.drawable.timer_off)
            row.titleText.setTextColor(overheatColor)
            row.temperatureBinding.run {
                firstText.setTextColor(overheatColor)
                secondText.setTextColor(overheatColor)
                thirdText.setTextColor(overheatColor)
            }
        } else {
            row.icon.setImageResource(R.drawable.timer)
            row.titleText.setTextColor(normalColor)
            row.temperatureBinding.run {
                firstText.setTextColor(normalColor)
                secondText.setTextColor(normalColor)
                thirdText.setTextColor(normalColor)
            }
        }
    }

    /**
     * Runs for each pageData value. A null value or any type other than WirelessOverheatBean makes
     * the cast throw.
     */
    fun bindProbes(data: Any?): Unit {
        val probeStat = data as WirelessOverheatBean
        val probes: List<MqttProbeStatBeanDetail> = probeStat.probes
        val deviceModel = probeStat.deviceModel
        deviceSn = MqttDeviceManager.findDeviceInfo(probeStat.deviceId)?.deviceSn
        // Both values must be present. A device with no cached info leaves them null, and the
        // update is skipped.
        val model = deviceModel ?: return
        val sn = deviceSn ?: return
        // Serials of four characters or fewer fall back to 'A', which takes the default branch for
        // every model below.
        val snChars = sn.toCharArray()
        // The fifth serial character tells the probe variant
        val variant = if (snChars.size > 4) snChars[4] else 'A'
        // Example: WT07 with variant 'B' gives X179, and any other character gives X177. WT10
        // tests for 'C' instead. WT11 is X150 whatever the variant. Any model not listed throws,
        // and the rest of the method does not run.
        probeType = when (model) {
            "WT02", "WT06" -> if (variant == 'B') ProbeType.X150 else ProbeType.X190
            "WT07", "WT09" -> if (variant == 'B') ProbeType.X179 else ProbeType.X177
            "WT10" -> if (variant == 'C') ProbeType.X179 else ProbeType.X177
            "WT11" -> ProbeType.X150
            else -> throw IllegalAccessException()
        }
        // deviceId is written only after probeType resolves, so an early return or a throw above
        // leaves the previous value in place.
        deviceId = probeStat.deviceId
        DeviceModelRegistry.findModel(probeStat.deviceModel)
        // With no probes, the cause screen opens only from the initial state or from the probe
        // list, so an avoid screen the user opened stays up.
        if (probes.isEmpty()) {
            if (viewState == null || viewState == "overheatHost") showViewState(
                "viewStubCause"
            )
            return
        }
        // When any probes are present, the view returns to the list from every other screen, avoid
        // screens included.
        if (viewState != "overheatHost") {
            showViewState("overheatHost")
        }
        val isSingleProbe = probeStat.isSingleProbe
        probeViews.run {
            // A single-probe device shows only the first card. It is bound with index 0, so its
            // icon image is not changed, and the icon is hidden.
            if (isSingleProbe) {
                bindingImpl.binding.run {
                    probe1.root.show()
                    probe2.root.hide()
                    probe3.root.hide()
                    probe4.root.hide()
                }
                get(0).run {
                    bindProbeDetail(this, probes[0], 0, true)
                }
                bindingImpl.binding.run {
                    footerText.text = getStringRes(R.string.label_single_probe)
                    titleText.setText(R.string.label_probe)
                }
            } else {
                // Cards 2 to 4 are filled in order from probes[1] to probes[3] when those exist,
                // and probes after the fourth are ignored. Each card's icon comes from the probe's
                // own probeIndex, not from its position in the list.
                val probeCount = probes.size
                bindingImpl.binding.run {
                    probe1.root.show()
                }
                get(0).run {
                    bindProbeDetail(this, probes[0], probes[0].probeIndex, false)
                }

                // Visibility is decided after binding, so a card shown by an earlier update with
                // more probes is hidden when the new list is shorter.
                var shouldShow2 = false

                var shouldShow3 = false

                var shouldShow4 = false


                if (probeCount > 1) {
                    get(1).run {
                        bindProbeDetail(this, probes[1], probes[1].probeIndex, false)
                    }
                    shouldShow2 = true
                }
                if (probeCount > 2) {
                    get(2).run {
                        bindProbeDetail(this, probes[2], probes[2].probeIndex, false)
                    }
                    shouldShow3 = true
                }
                if (probeCount > 3) {
                    get(3).run {
                        bindProbeDetail(this, probes[3], probes[3].probeIndex, false)
                    }
                    shouldShow4 = true
                }
                when (shouldShow2) {
                    true -> bindingImpl.binding.probe2.root.show()
                    false -> bindingImpl.binding.probe2.root.hide()
                }
                when (shouldShow3) {
                    true -> bindingImpl.binding.probe3.root.show()
                    false -> bindingImpl.binding.probe3.root.hide()
                }
                when (shouldShow4) {
                    true -> bindingImpl.binding.probe4.root.show()
                    false -> bindingImpl.binding.probe4.root.hide()
                }
                // Example: three probes give the plural footer and the overheat title. A single
                // probe gives a footer built from its probeIndex, for example 2 when only probe 2
                // reports.
                if (probeCount > 1) {
                    bindingImpl.binding.footerText.setText(R.string.label_probes)
                    bindingImpl.binding.titleText.setText(R.string.label_probe_overheat)
                } else {
                    bindingImpl.binding.footerText.text =
                        getStringRes(R.string.oh_label_probe).format("${probes[0].probeIndex}")
                    bindingImpl.binding.titleText.setText(R.string.label_probe)
                }
            }
        }
    }

    /**
     * Clears the parent's empty state and records state before switching. An unrecognised string
     * still updates viewState but changes no visibility. A ViewStub can be inflated only once,
     * which is why each inflated view is kept in its field and checked before inflating.
     */
    fun showViewState(state: String) {
        (parentFragment as WirelessProbeActivityFragment).updateEmptyState(null)
        viewState = state
        when (state) {
            "overheatHost" -> {
                bindingImpl.binding.run {
                    scrollView.show()
                }
                overheatCauseView?.run(View::hide)
                avoidX190View?.run(View::hide)
                avoidX150X179View?.run(View::hide)
                avoidX177View?.run(View::hide)
            }
            "viewStubCause" -> {
                bindingImpl.binding.run {
                    scrollView.hide()
                }
                // The settings click reads probeType when it is tapped, not when the view is
                // inflated. X150 and X179 share one avoid screen, as does any other non-X190,
                // non-X177 value.
                if (overheatCauseView == null) {
                    val inflated = bindingImpl.binding.stub4.inflate()
                    inflated.findViewById<View>(R.id.view_stub_device_settings)
                        ?.setOnClickAction(null) {
                            showViewState(
                                when (probeType) {
                                    ProbeType.X190 -> "viewStubAvoidX190"
                                    ProbeType.X177 -> "viewStubAvoidX177"
                                    else -> "viewStubAvoidX150X179"
                                }
                            )
                        }
                    // The image and cause text are chosen only when the stub is inflated. If
                    // probeType changes later, the cached view is reused without being refreshed.
                    val id = when (probeType!!) {
                        ProbeType.X190 -> R.drawable.ic_x190_overheat
                        ProbeType.X179, ProbeType.X150 -> R.drawable.ic_x179_150_overheat
                        ProbeType.X177 -> R.drawable.ic_x177_overheat
                    }
                    inflated.findViewById<ImageView>(R.id.view_stub_oh_image)?.setImageResource(id)
                    bindCauseText(inflated)
                    overheatCauseView = inflated
                }
                overheatCauseView?.show()
                avoidX190View?.run(View::hide)
                avoidX150X179View?.run(View::hide)
                avoidX177View?.run(View::hide)
            }
            "viewStubAvoidX177" -> {
                bindingImpl.binding.run {
                    scrollView.hide()
                }
                overheatCauseView?.run(View::hide)
                if (avoidX177View == null) {
                    // Each avoid screen inflates its own stub on first use and then gets its retry
                    // buttons wired. The X177 screen uses stub2, the X190 screen stub3 and the
                    // X150/X179 screen stub1.
                    val inflated = bindingImpl.binding.stub2.inflate()
                    bindRetryClicks(inflated)
                    avoidX177View = inflated
                }
                avoidX190View?.run(View::hide)
                avoidX150X179View?.run(View::hide)
                avoidX177View?.show()
            }
            "viewStubAvoidX190" -> {
                bindingImpl.binding.run {
                    scrollView.hide()
                }
                overheatCauseView?.run(View::hide)
                if (avoidX190View == null) {
                    val inflated = bindingImpl.binding.stub3.inflate()
                    bindRetryClicks(inflated)
                    avoidX190View = inflated
                }
                avoidX190View?.show()
                avoidX150X179View?.run(View::hide)
                avoidX177View?.run(View::hide)
            }
            "viewStubAvoidX150X179" -> {
                bindingImpl.binding.run {
                    scrollView.hide()
                }
                overheatCauseView?.run(View::hide)
                if (avoidX150X179View == null) {
                    val inflated = bindingImpl.binding.stub1.inflate()
                    bindRetryClicks(inflated)
                    avoidX150X179View = inflated
                }
                avoidX190View?.run(View::hide)
                avoidX150X179View?.show()
                avoidX177View?.run(View::hide)
            }
        }
    }

    /** This page's device, as the pager hands it (ActionHandler 4, NeedUpdateFragmentStateAdapter). */
    override val pageData = MutableLiveData<Any?>()

    /**
     * Observation starts here rather than when the view is created, so bindProbes runs only after
     * the host calls onSaveState. LiveData then delivers the current value and every later one.
     */
    override fun onSaveState(savedInstanceState: Bundle?) {
        pageData.observe(this) { bindProbes(it) }
    }

    /**
     * bindProbes resolves the variant. It chooses the cause image and the avoid screen opened from
     * the cause screen.
     */
    enum class ProbeType {
        X190,
        X150,
        X177,
        X179
    }

}
