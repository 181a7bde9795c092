/*
 * Serves two row kinds from one holder class, chosen by which constructor runs: a placeholder row
 * whose shimmer animator pulses while attached, and a notification row showing device logo, title,
 * message and a time label. The extra field holds a per-kind object, either the animator or the
 * adapter. viewType records which constructor ran, so bindBean and ShimmerAttachListener can cast
 * extra correctly.
 */
package app.recipe.ui

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.device.DeviceModelRegistry
import app.media2.appendSizeSuffix
import app.settings.NotificationAdapter
import app.settings.NotificationListClickHandler
import app.support.setOnClickAction
import app.ui.callbacks.SwitchingCallback
import app.util.loadImageWithColor
import com.dorvitec.api.bean.ApiNotificationPageBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentNotificationsHolderBinding
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1placeholderBinding
import ui.holder.BindingViewHolder

class NotificationHolder : BindingViewHolder<Any> {

    constructor(binding: HolderRecipeDetails1placeholderBinding) : super(binding) {
        viewType = 0
        // Scales from 1 down to 0.9 and back over 1.2 s, repeating until the attach listener
        // cancels it on detach.
        val animator = ValueAnimator.ofFloat(1f, 0.9f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        extra = animator
        binding.root.addOnAttachStateChangeListener(ShimmerAttachListener(this, binding))
    }

    constructor(
        binding: FragmentNotificationsHolderBinding,
        adapter: NotificationAdapter,
        deleteBlock: NotificationListClickHandler
    ) : super(binding) {
        viewType = 1
        extra = adapter
        binding.deleteHost.setOnClickAction(null, SwitchingCallback(12, this, deleteBlock))
    }

    override fun bindBean(any: Any) {
        when (viewType) {
            1 -> {
                val bean = any as ApiNotificationPageBean
                super.bindBean(bean)

                val deviceModelId = bean.deviceModel
                val bindDeviceModel = DeviceModelRegistry.findModel(deviceModelId)
                val url = bindDeviceModel?.deviceModelLogo
                (binding as FragmentNotificationsHolderBinding).let {
                    val deviceImage = it.deviceImage
                    deviceImage.loadImageWithColor(
                        url.appendSizeSuffix("120x0"),
                        R.color.image_place_bg
                    )
                    it.titleText.text = bean.title
                    it.info.text = bean.message
                    val createTime = bean.createTime
                    val extra = extra as NotificationAdapter
                    it.time.apply {
                        text = extra.run {
                            val day = dateFormat.format(createTime)
                            // Shows only the clock time when the formatted date contains the
                            // adapter's lastUpdateTime text; otherwise it shows the full date.
                            if (day.contains(lastUpdateTime)) {
                                timeFormat.format(createTime)
                            } else {
                                day
                            }
                        }
                    }
                    // Resets the item view's scroll offset so a recycled row does not keep the
                    // position left by its previous item.
                    itemView.scrollTo(0, 0)
                }
            }
            else -> super.bindBean(any)
        }
    }

    /**
     * Cast by viewType: a ValueAnimator for 0, a NotificationAdapter for 1.
     */
    val extra: Any

    private val viewType: Int
}
