/*
 * Binds list rows of several kinds: page entries, probe selection chips, Wi‑Fi networks, found
 * devices, recipe step, equipment and ingredient rows, and per-device notification switches. The
 * viewType fixed at construction picks the branch. bindBean does a full bind: the base class binds
 * the bean first, then the branch casts the data and the binding and fills the views.
 * bindBeanWithPayloads handles partial refreshes for types 3 and 15. It reuses updateProbeStyle
 * and updateStatusStyle, so full and partial binds end in the same look. The companion holds one
 * linked-description span that every instance shares.
 */
package app.ui.holder

import android.graphics.Color
import android.text.Spanned
import android.view.View
import ui.holder.BindingViewHolder
import androidx.viewbinding.ViewBinding
import com.dorvitec.api.bean.ApiNotificationSettingDeviceBean
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentNotifySettingHolderBinding
import com.dorvitec.dorvitec.databinding.HolderBaseItemPageBinding
import com.dorvitec.dorvitec.databinding.HolderBtDevicesFoundGroupWtBinding
import com.dorvitec.dorvitec.databinding.HolderBtDevicesFoundItemWtBinding
import com.dorvitec.dorvitec.databinding.HolderBtSearchWifiItemBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails3titleBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails4titleSubBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails5twoWordsBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails6stepDonenessBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails6stepDonenessHeadBinding
import com.dorvitec.dorvitec.databinding.HolderSimpleText2Binding
import com.dorvitec.ui.module.mqtt.WirelessOverheatBean
import com.dorvitec.ui.module.pair_device.beans.LEVEL
import com.dorvitec.ui.module.pair_device.beans.WifiItemBean
import com.dorvitec.ui.module.recipe_details.beans.BigGroupBean
import com.dorvitec.ui.module.recipe_details.beans.EquipmentItemBean
import com.dorvitec.ui.module.recipe_details.beans.IngredientsGrayGroupBean
import com.dorvitec.ui.module.recipe_details.beans.IngredientsItemBean
import com.dorvitec.ui.module.recipe_details.stepitem.StepItemDoneBean
import com.dorvitec.ui.module.recipe_details.stepitem.StepItemDoneHeadBean
import app.device.DeviceModelRegistry
import app.ui.dispatch.CallbackDispatcher
import app.ui.widget.DrawableBuilder
import app.ui.widget.DrawableBuilder.Companion.setFillColor
import app.core.HtmlTextUtils
import app.util.loadImageWithColor
import app.util.loadImageWithResource
import app.media2.MediaHelper
import app.devicelist.DeviceListHeader
import app.devicelist.DeviceListItem
import util.colorRes
import util.dpToPx
import util.getStringRes
import util.setOnClickAction
import util.setTextColorRes
import util.show
import util.viewHide
import kotlin.math.abs

/**
 * Holder for several item layouts; [viewType] selects which binding is filled.
 */
class ItemViewHolder(binding: ViewBinding, val viewType: Int) : BindingViewHolder<Any?>(binding) {
    /**
     * Filled from a linked item's description. Later linked items reuse this text while their own
     * description is the same, and rebuild it otherwise.
     */
    companion object {
        // Description with the underlined link text, built once per description and shared.
        var cachedDescription: Spanned? = null

        // Description text that cachedDescription was built from.
        private var cachedDescriptionSource: String? = null
    }

    /**
     * Each branch casts data to the bean its viewType expects and mBinding to the matching layout
     * binding. A holder built with a binding that does not fit its viewType therefore fails with
     * ClassCastException on its first bind. Unknown view types get only the base bind.
     */
    override fun bindBean(data: Any?) {
        when (viewType) {
            0 -> {
                val bean = data as PageItemBean
                super.bindBean(data)
                val binding = mBinding as HolderBaseItemPageBinding
                binding.titleText.text = bean.name
                itemView.setOnClickAction(null, bean.onClick)
                val imgEnd = binding.image
                // The trailing image is shown only when the bean has an onClick action; rows
                // without one hide it.
                if (bean.onClick != null) {
                    imgEnd.show()
                } else {
                    imgEnd.viewHide()
                }
                val imgStart = binding.icon
                imgStart.text = bean.hint
                // Reapplies the title's compound drawables, keeping left, top and bottom but
                // passing null for the right slot (index 2), so any right drawable from an earlier
                // bind of a recycled row is dropped.
                binding.titleText.apply {
                    setCompoundDrawables(
                        compoundDrawables[0], compoundDrawables[1],
                        null, compoundDrawables[3]
                    )
                }
                // All relative drawables are removed from the hint view on every bind.
                imgStart.setCompoundDrawablesRelative(null, null, null, null)
            }

            3 -> {
                val item = data as WirelessOverheatBean
                super.bindBean(data)
                val binding = mBinding as HolderSimpleText2Binding
                binding.textView.text = data.name
                // The chip style comes only from the bean's selection flag and probe list, the
                // same as on a payload refresh.
                updateProbeStyle(item)
            }

            5 -> {
                val item = data as WifiItemBean
                super.bindBean(data)
                // The Manual entry gets no field binding here, so its views keep whatever the
                // layout or an earlier bind set.
                if (item != WifiItemBean.Manual) {
                    val binding = mBinding as HolderBtSearchWifiItemBinding
                    binding.secondaryText.text = item.name
                    // The signal is taken as an absolute value and smaller values give stronger
                    // icons. For example, -62 becomes 62, falls in the 50..74 band, maps to LEVEL2
                    // and shows the mid-high icon.
                    val signal = abs(item.signal)
                    binding.imageView.setImageResource(
                        when (
                            when {
                                signal < 50 -> LEVEL.LEVEL1
                                signal < 75 -> LEVEL.LEVEL2
                                signal < 90 -> LEVEL.LEVEL3
                                signal >= 90 -> LEVEL.LEVEL4
                                else -> LEVEL.LEVEL_UNKNOW
                            }
                        ) {
                            LEVEL.LEVEL1 -> R.mipmap.ic_wifi_signal_high
                            LEVEL.LEVEL2 -> R.mipmap.ic_wifi_signal_midhigh
                            LEVEL.LEVEL3 -> R.mipmap.ic_wifi_signal_midlow
                            else -> R.mipmap.ic_wifi_signal_low
                        }
                    )
                    // The primary label is visible only for the network marked connected.
                    if (item.connected) {
                        binding.primaryText.show()
                    } else {
                        binding.primaryText.viewHide()
                    }
                    // The lock icon is visible only when the network is locked.
                    binding.secondImageView.visibility = if (!item.isLocked) View.GONE else View.VISIBLE
                }
            }

            6 -> {
                val item = data as ViewTypeBean
                super.bindBean(data)
                // Only DeviceListHeader beans write the group title; any other ViewTypeBean leaves
                // the recycled text unchanged.
                if (item is DeviceListHeader) {
                    val binding = mBinding as HolderBtDevicesFoundGroupWtBinding
                    binding.nameText.text = item.title
                }
            }

            7 -> {
                val item = data as ViewTypeBean
                super.bindBean(data)
                if (item is DeviceListItem) {
                    val disabled = item.disabled
                    val binding = mBinding as HolderBtDevicesFoundItemWtBinding
                    binding.tertiaryText.text = item.displayName
                    val desc = item.statusText

                    val tv = binding.primaryText
                    // A null or empty status text hides the primary line entirely.
                    if (desc != null && desc.isNotEmpty()) {
                        if (item.hasLink) {
                            // The span is built once per description and then shared by every
                            // holder.
                            if (cachedDescription == null || cachedDescriptionSource != desc.toString()) {
                                // The description is followed by the details string, underlined
                                // and colored, and converted to a span. The source text is stored
                                // alongside it, so a different description rebuilds the span.
                                // Because the cache is static, rows with alternating descriptions
                                // rebuild it on each bind.
                                val msg = String.format(
                                    "%s <u><font color='#f0f0f0'>%s</font></u>",
                                    desc,
                                    R.string.details.getStringRes()
                                )
                                cachedDescription = HtmlTextUtils.htmlToSpanned(msg)
                                cachedDescriptionSource = desc.toString()
                            }
                            tv.text = cachedDescription
                            // Only the linked variant is clickable; the dispatcher receives the
                            // item and a fixed code.
                            tv.setOnClickAction(null, CallbackDispatcher(item, 20))
                        } else {
                            tv.text = desc
                            // Clears a listener that an earlier linked bind may have left on this
                            // recycled view.
                            tv.setOnClickListener(null)
                        }
                        tv.show()
                    } else {
                        tv.viewHide()
                    }

                    // A null subtitle explicitly clears the text so a recycled row shows no stale
                    // subtitle.
                    if (null != item.subtitle) {
                        binding.secondaryText.text = item.subtitle
                    } else {
                        binding.secondaryText.text = null
                    }
                    val imgView = binding.imageView
                    imgView.loadImageWithResource(item.logo, R.color.color_tm_loading_bg)
                    // A disabled device takes the icon color and an enabled one the hint color.
                    // Both come from lazily resolved registry values converted to Int.
                    binding.tertiaryText.setTextColor(
                        (
                            if (disabled) DeviceModelRegistry.iconColorLazy.value.toInt()
                            else DeviceModelRegistry.hintColorLazy.value.toInt()
                            )
                    )
                    // The logo of a disabled device is drawn at half opacity.
                    imgView.alpha = if (disabled) 0.5F else 1F
                }
            }

            8 -> {
                val item = data as StepItemDoneBean
                // A bean that is not a head bean throws IllegalArgumentException with this message
                // before anything is bound.
                require(item is StepItemDoneHeadBean) { "StepItemDoneHeadHolder bean is not correct." }
                super.bindBean(item)
                (mBinding as HolderRecipeDetails6stepDonenessHeadBinding).headText.text =
                    item.left
            }

            9 -> {
                val data = data as StepItemDoneBean
                super.bindBean(data)
                val binding = mBinding as HolderRecipeDetails6stepDonenessBinding
                binding.secondText.text = data.left
                // The first text is shown only when the left side is flagged as chef.
                if (data.isLeftChef) {
                    binding.firstText.show()
                } else {
                    binding.firstText.viewHide()
                }
                // Rows with only a left value hide the third text; otherwise it shows the right
                // value.
                if (data.isOnlyLeft()) {
                    binding.thirdText.viewHide()
                } else {
                    binding.thirdText.text = data.right
                    binding.thirdText.show()
                }
            }

            10 -> {
                val item = data as ViewTypeBean
                super.bindBean(data)
                if (item is EquipmentItemBean) {
                    item.run {
                        (mBinding as HolderRecipeDetails5twoWordsBinding).run {
                            firstText.text = name
                            // The second text is cleared because this layout is shared with
                            // ingredient rows, where it holds the usage.
                            secondText.text = ""
                        }
                    }
                }
            }

            11 -> {
                val item = data as ViewTypeBean
                super.bindBean(data)
                if (item is IngredientsItemBean) {
                    item.run {
                        (mBinding as HolderRecipeDetails5twoWordsBinding).run {
                            firstText.run {
                                text = name
                            }
                            secondText.text = usage
                        }
                    }
                }
            }

            13 -> {
                val item = data as ViewTypeBean
                super.bindBean(data)
                if (item is BigGroupBean) {
                    // A null name leaves the title as it was.
                    item.name?.let {
                        (mBinding as HolderRecipeDetails3titleBinding).title.text = it
                    }
                }
            }

            14 -> {
                val item = data as ViewTypeBean
                super.bindBean(data)
                if (item is IngredientsGrayGroupBean) {
                    // A null group name leaves the subtitle unchanged.
                    item.groupName?.let {
                        (mBinding as HolderRecipeDetails4titleSubBinding).subtitle.text = it
                    }
                }
            }

            15 -> {
                val item = data as ApiNotificationSettingDeviceBean
                super.bindBean(data)
                val binding = mBinding as FragmentNotifySettingHolderBinding
                // The abort flag is reset to false on every bind before the switch value is
                // touched.
                binding.switchButton.abort = false
                // The switch shows the inverse of notificationSetting. The first bind completes
                // initialization with that value, and later binds only set it.
                if (!binding.switchButton.initialized) {
                    binding.switchButton.finishInit(!item.notificationSetting)
                } else {
                    binding.switchButton.setValue(!item.notificationSetting)
                }
                // The text style follows notificationSetting itself, not the inverted switch
                // value.
                updateStatusStyle(item.notificationSetting)
                binding.deviceImage.loadImageWithColor(
                    MediaHelper.appendSizeSuffix(item.deviceModelLogo, "120x0"),
                    R.color.color_default_icon
                )
                binding.titleText.text = item.deviceName
                val deviceModel = item.deviceModel
                // The model label is shown only when the model is non-empty and its lowercase form
                // does not contain "af". For example, "XAF-2" lowercases to "xaf-2" and is hidden.
                if (!deviceModel.isNullOrEmpty() && !deviceModel.lowercase()
                        .contains("af")
                ) {
                    binding.deviceType.text = item.deviceModel
                    binding.deviceType.show()
                } else {
                    binding.deviceType.viewHide()
                }
            }

            else -> super.bindBean(data)
        }
    }

    /**
     * Types 3 and 15 refresh only what their payloads call for; every other type defers to the
     * base partial bind.
     */
    override fun bindBeanWithPayloads(data: Any?, payloads: MutableList<Any>) {
        when (viewType) {
            3 -> {
                val item = data as WirelessOverheatBean
                super.bindBeanWithPayloads(data, payloads)
                // The chip is restyled only when the first payload's string form is
                // "selectedChanged"; an empty list skips the restyle.
                if (payloads.isNotEmpty() && payloads[0].toString() == "selectedChanged") {
                    updateProbeStyle(item)
                }
            }

            15 -> {
                val item = data as ApiNotificationSettingDeviceBean
                super.bindBeanWithPayloads(data, payloads)
                val binding = mBinding as FragmentNotifySettingHolderBinding
                binding.switchButton.abort = false
                // Reads payloads[0] without a size check, so this branch expects at least one
                // payload. Payloads other than "switchBtn" leave the switch alone, while the
                // status style below is still reapplied.
                if (payloads[0] == "switchBtn") {
                    if (!binding.switchButton.initialized) {
                        binding.switchButton.finishInit(!item.notificationSetting)
                    } else {
                        binding.switchButton.setValue(!item.notificationSetting)
                    }
                }
                updateStatusStyle(item.notificationSetting)
            }

            else -> super.bindBeanWithPayloads(data, payloads)
        }
    }

    /**
     * Picks one of four styles from isSelected and whether probes is non-empty. Each style builds
     * a new rounded background with a 1dp stroke and 24dp corner radius and sets a matching text
     * color.
     */
    fun updateProbeStyle(item: WirelessOverheatBean) {
        val colorRes = R.color.color_secondary
        val hasProbes = item.probes.isNotEmpty()
        val msg = (mBinding as HolderSimpleText2Binding).textView
        // Selected with probes: a filled background, a stroke and white text.
        if (item.isSelected && hasProbes) {
            val backgroundDrawable = DrawableBuilder().apply {
                setFillColor(Color.parseColor("#7fF53D3D"))
                var stroke = 1F.dpToPx
                setStroke(stroke, Color.parseColor("#F53D3D"))
                setCornerRadius(24F.dpToPx)
            }.build()
            msg.background = backgroundDrawable
            (mBinding as HolderSimpleText2Binding).textView.setTextColor(Color.WHITE)
        } else if (item.isSelected && !hasProbes) {
            val select =
                (mBinding as HolderSimpleText2Binding).textView
            // Selected without probes: the color_secondary resource is resolved once and used for
            // both the stroke and the text.
            val s = colorRes.colorRes
            val backgroundDrawable = DrawableBuilder().apply {
                setFillColor(Color.parseColor("#414141"))
                var stroke = 1F.dpToPx
                setStroke(stroke, s)
                setCornerRadius(24F.dpToPx)
            }.build()
            select.background = backgroundDrawable
            (mBinding as HolderSimpleText2Binding).textView.setTextColor(s)
        } else if (!item.isSelected && hasProbes) {
            // Unselected with probes: no fill is set on this builder, only the stroke.
            val backgroundDrawable = DrawableBuilder().apply {
                var stroke = 1F.dpToPx
                setStroke(stroke, Color.parseColor("#F53D3D"))
                setCornerRadius(24F.dpToPx)
            }.build()
            msg.background = backgroundDrawable
            (mBinding as HolderSimpleText2Binding).textView.setTextColor(Color.parseColor("#FF5252"))
        } else {
            // Unselected without probes: a transparent fill with a color_secondary stroke and a
            // fixed text color.
            val textView = (mBinding as HolderSimpleText2Binding).textView
            val backgroundDrawable = DrawableBuilder().apply {
                setFillColor(Color.TRANSPARENT)
                var stroke = 1F.dpToPx
                setStroke(stroke, colorRes.colorRes)
                setCornerRadius(24F.dpToPx)
            }.build()
            textView.background = backgroundDrawable
            (mBinding as HolderSimpleText2Binding).textView.setTextColor(Color.parseColor("#808080"))
        }
    }

    /**
     * True gives the title color_secondary and the model label status_strong; false sets both to
     * color_text_hint.
     */
    fun updateStatusStyle(value: Boolean) {
        if (value) {
            (mBinding as FragmentNotifySettingHolderBinding).titleText.setTextColorRes(R.color.color_secondary)
            (mBinding as FragmentNotifySettingHolderBinding).deviceType.setTextColorRes(R.color.status_strong)
        } else {
            (mBinding as FragmentNotifySettingHolderBinding).titleText.setTextColorRes(R.color.color_text_hint)
            (mBinding as FragmentNotifySettingHolderBinding).deviceType.setTextColorRes(R.color.color_text_hint)
        }
    }
}
