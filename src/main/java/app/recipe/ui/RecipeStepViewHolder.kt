/*
 * Binds one recipe step into a list row: a title built as HTML, an optional description,
 * ingredient and cooker lines, cooking settings, and an optional image or video. bindStepDetails
 * fills the text and the settings area, and bindPayload fills only the media slot, so the list
 * must use both to draw a full row. Cooking settings show either as a nested list of temperature
 * ranges or, if there are none, as a summary of up to three values. The video player's state lives
 * in imageScroll and hasStartPreview. release saves the playback position into the item's ex
 * field, and the next bindPayload reads it back to resume.
 */
package app.recipe.ui

import android.content.res.Resources
import app.ui.BaseViewHolder
import app.core.HtmlPart
import app.core.HtmlTextUtils
import app.core2.AppContext
import app.h5.ObserverAdapter
import app.mqtt.RecipeStepAdapter
import app.media2.MediaHelper
import app.mqtt2.AppSettings
import app.mqtt2.MigrationRegistry
import app.mqtt2.MultiLambda
import app.mqtt2.SessionManager2
import app.navigation.Router
import app.support.CommonUtils
import app.support.TextViewHelper
import app.util.AndroidUtils
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool as RecyclerViewPool
import com.google.android.material.imageview.ShapeableImageView
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.module.android.view.ViewStubPro
import com.dorvitec.module.player.view.PlayerVideoView
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails6stepBinding
import com.dorvitec.ui.module.recipe_details.RecipeDetailsFragment
import com.dorvitec.ui.module.recipe_details.stepitem.StepItemDoneBean
import com.dorvitec.ui.module.recipe_details.stepitem.StepItemDoneHeadBean
import androidx.recyclerview.widget.LinearLayoutManager
import util.Utils

/**
 * firstAirFryer is passed to the temperature formatter in the summary path, and
 * stepDonessRecyclerPool is attached to the nested settings list so several step rows can share
 * recycled views.
 */
internal class RecipeStepViewHolder(
    binding: HolderRecipeDetails6stepBinding,
    private val firstAirFryer: Boolean,
    val recipeId: String,
    private val stepDonessRecyclerPool: RecyclerViewPool
) : BaseViewHolder<ViewTypeBean>(binding) {

    /**
     * Nested settings adapter, created on the first bind that has temperature ranges and then
     * reused by this holder.
     */
    private var stepAdapter: RecipeStepAdapter? = null

    /**
     * Returns false only when the item is not a StepVo. In every other case it returns true, even
     * when no media is shown.
     */
    override fun bindPayload(item: ViewTypeBean?): Boolean {
        val vo = item as? ApiRecipeDetailsBean.StepVo ?: return false
        // Resume position saved by release; -1 when none has been stored yet.
        val lastPos = item?.ex as? Long ?: -1L
        val binding = binding as HolderRecipeDetails6stepBinding

        val media = vo.mediaUrl
        // Picks the media: an image URL if the step is flagged as an image, a video URL if flagged
        // as a video, and nothing if the URL is empty or neither flag is set.
        val shown = if (media.isNullOrEmpty()) {
            showMedia(null, null, binding.stepImage, binding.stepVideoStub, lastPos)
        } else {
            if (vo.isMediaImage) {
                showMedia(null, vo.mediaUrl, binding.stepImage, binding.stepVideoStub, lastPos)
            } else if (vo.isMediaVideo) {
                showMedia(vo.mediaUrl!!, null, binding.stepImage, binding.stepVideoStub, lastPos)
            } else {
                showMedia(null, null, binding.stepImage, binding.stepVideoStub, lastPos)
            }
        }

        // The spacer follows showMedia's result, so it hides when the holder is detached or there
        // is no media.
        if (shown) {
            TextViewHelper.show(binding.spaceView)
        } else {
            TextViewHelper.hide(binding.spaceView)
        }

        return true
    }

    /**
     * Rows of this type are bound through bindStepDetails. Calling this method runs the base
     * binding and then throws.
     */
    override fun bindBean(bean: ViewTypeBean) {
        super.bindBean(bean)
        throw UnsupportedOperationException("not support")
    }

    /**
     * index is only passed to the title formatter. peopleServings selects which ingredient amount
     * set is listed.
     */
    fun bindStepDetails(bean: ViewTypeBean, index: Int, peopleServings: Int?) {
        super.bindBean(bean)

        val item = bean as ApiRecipeDetailsBean.StepVo
        val binding = binding as HolderRecipeDetails6stepBinding

        stepIdIndex = item.stepIdIndex4Ui

        // The localized step prefix is fetched once and cached on the fragment's companion for all
        // later binds.
        if (RecipeDetailsFragment.stepPrefix == null) {
            RecipeDetailsFragment.stepPrefix = AppContext.getString(R.string.step)
        }
        val str1 = RecipeDetailsFragment.stepPrefix!!

        // Title parts rendered as HTML; parts with a color are wrapped in a font tag
        val parts = arrayOf(
            HtmlPart("${str1} ${stepIdIndex}", 14),
            HtmlPart(Utils.concatWithInt(index, "/", " "), 12),
            HtmlPart(item.stepName.orEmpty(), 14),
        )
        // Joins the parts into one HTML string. A part with a color has one leading '#' removed
        // and is wrapped in a font tag with '#' added back, so "#FF0000" and "FF0000" give the
        // same markup. A part without a color is appended as plain text.
        val testStr = StringBuilder("")
        for (part in parts) {
            var color = part.color
            val format = if (color != null) "<font color='#%s'>%s</font>" else "%s"
            val segment = if (color != null) {
                if (color.startsWith("#")) {
                    color = color.substring(1)
                }
                String.format(format, color, part.text)
            } else {
                String.format(format, part.text)
            }
            testStr.append(segment)
        }

        binding.stepIdTv.text = HtmlTextUtils.fromHtml(testStr.toString())

        val stepNumberDescription = item.stepContent
        if (stepNumberDescription.isNullOrEmpty()) {
            TextViewHelper.hide(binding.stepNumberText)
        } else {
            binding.stepNumberText.text = stepNumberDescription
            TextViewHelper.show(binding.stepNumberText)
        }

        // Counts how many of temperature, mode and duration are present (0 to 3). The summary
        // layout below is chosen from this count.
        var indexNum = 0
        val sbIngredient = StringBuilder()
        // Uses only the first serving group whose peopleServings equals the argument. If none
        // matches, or the list is null, no ingredients are shown.
        item.ingredientQualities?.firstOrNull { it.peopleServings == peopleServings }?.let { it ->
            it.ingredientQualities?.forEach {
                sbIngredient.append(it.qualityValuesToUsage(AppSettings.isFahrenheit(), false))
                    .append(" ").append(it.ingredientNameAndNote()).append(", ")
            }
        }
        // Each entry ends with ", ", so the last two characters are cut. For example "200 g flour,
        // 1 egg, " becomes "200 g flour, 1 egg". Anything of two characters or fewer counts as
        // empty and hides the label and its icon.
        if (sbIngredient.length > 2) {
            binding.labelText.text = sbIngredient.substring(0, sbIngredient.length - 2).trim()

            TextViewHelper.show(binding.labelText)
            TextViewHelper.show(binding.iconImage)
        } else {
            TextViewHelper.hide(binding.labelText)
            TextViewHelper.hide(binding.iconImage)
        }

        val sbCooker = StringBuilder()
        item.cookerUses?.forEach {
            sbCooker.append(it.cookerName).append(", ")
        }
        // Cooker names are joined the same way, and the trailing ", " is removed.
        if (sbCooker.length > 2) {
            binding.extraSubtitleText.text = sbCooker.substring(0, sbCooker.length - 2)

            TextViewHelper.show(binding.extraSubtitleText)
            TextViewHelper.show(binding.arrowImage)
        } else {
            TextViewHelper.hide(binding.extraSubtitleText)
            TextViewHelper.hide(binding.arrowImage)
        }

        // Keeps only parameters under temperature cooker options that have a name, a minimum and a
        // maximum. Each one becomes a row showing "min-max", with the minimum as an integer and
        // the maximum formatted by the formatter.
        val paramsList = item.cookingParams?.takeIf { it.size > 0 }?.let {
            val paramList = arrayListOf<ViewTypeBean>()

            for (cookingParam in it) {
                val param = cookingParam.cookingParam ?: continue
                if (!param.isCookerOptionCodeContainsTemp) continue
                param.cookerOptions?.forEach { option ->
                    if (!option.isOptionCodeTemp) return@forEach
                    option.params?.forEach { co ->
                        val title = co.paramName
                        val paramMin = co.paramValueMin
                        val paramMax = co.paramValueMax
                        if (title != null && paramMin != null && paramMax != null) {
                            val cookerMin = Router.formatTemperature(paramMin.toDouble()).intValue
                            val cookerMax = Router.formatTemperature(paramMax.toDouble()).format()
                            paramList.add(StepItemDoneBean(title, "$cookerMin-$cookerMax").apply {
                                isLeftChef = co.ourFavorite
                            })
                        }
                    }
                }
            }

            // The heading row goes at position 0 only when at least one range row exists.
            // Otherwise the result is null, and the summary path runs instead.
            if (paramList.size > 0) {
                paramList.add(0, StepItemDoneHeadBean(TextViewHelper.getStringRes(R.string.tab_name_cooking_setting)))
                paramList
            } else null
        }

        // Summary path: the nested list is hidden, and temperature, mode and duration fill up to
        // three fixed slots.
        if (paramsList.isNullOrEmpty()) {

            TextViewHelper.hide(binding.recyclerView)

            var topProfile = ""
            item.cookingTemperature?.let {
                topProfile = Router.formatTemperature(it.toDouble(), firstAirFryer).format()
                ++indexNum
            }

            // Double-checked creation of the shared registry under a class lock. The settings
            // observer is registered before the instance is published, so it is registered once
            // per created registry.
            if (MigrationRegistry.instance == null) {
                synchronized(MigrationRegistry::class.java) {
                    if (MigrationRegistry.instance == null) {
                        val registry = MigrationRegistry()
                        SessionManager2.getUserSettingStore().observeForever(ObserverAdapter(MultiLambda(registry, 0)))
                        MigrationRegistry.instance = registry
                    }
                }
            }
            val registry = MigrationRegistry.instance!!

            // The mode label is looked up by the numeric cooking mode in the registry's map. A
            // missing map or key leaves mode empty, so it is not counted.
            val modeId = item.cookingMode?.toInt()
            var mode = ""
            if (modeId != null) {
                registry.migrationMap?.get(modeId)?.let { mode = it as String }
            }
            if (mode.isNotEmpty()) ++indexNum

            val duration = CommonUtils.formatDuration(item.cookingTimeSec, 14)
            if (duration.isNotEmpty()) ++indexNum

            // With one value, the priority is temperature, then duration, then mode. With two
            // values, the missing one decides the layout. For example, if temperature and mode are
            // present and duration is missing, the first slot gets mode and the second gets
            // temperature.
            when (indexNum) {
                1 -> {
                    TextViewHelper.show(binding.contentLayout)
                    TextViewHelper.hide(binding.dividerView)
                    TextViewHelper.hide(binding.detailsLayout)

                    TextViewHelper.hide(binding.separatorView)
                    TextViewHelper.hide(binding.footerLayout)

                    when {
                        topProfile.isNotEmpty() -> {
                            binding.hintText.setText(R.string.tab_name_cooking_temp)
                            binding.text3.text = topProfile
                        }
                        duration.isNotEmpty() -> {
                            binding.hintText.setText(R.string.unit_time)
                            binding.text3.text = duration
                        }
                        mode.isNotEmpty() -> {
                            binding.hintText.setText(R.string.display_cooker_profile)
                            binding.text3.text = mode
                        }
                    }
                }

                2 -> {
                    TextViewHelper.show(binding.contentLayout)
                    TextViewHelper.show(binding.dividerView)
                    TextViewHelper.show(binding.detailsLayout)

                    TextViewHelper.hide(binding.separatorView)
                    TextViewHelper.hide(binding.footerLayout)

                    when {
                        topProfile.isEmpty() -> {
                            binding.hintText.setText(R.string.display_cooker_profile)
                            binding.text3.text = mode
                            binding.subtitleText.setText(R.string.unit_time)
                            binding.titleText.text = duration
                        }
                        duration.isEmpty() -> {
                            binding.hintText.setText(R.string.display_cooker_profile)
                            binding.text3.text = mode
                            binding.subtitleText.setText(R.string.tab_name_cooking_temp)
                            binding.titleText.text = topProfile
                        }
                        mode.isEmpty() -> {
                            binding.hintText.setText(R.string.tab_name_cooking_temp)
                            binding.text3.text = topProfile
                            binding.subtitleText.setText(R.string.unit_time)
                            binding.titleText.text = duration
                        }
                    }
                }

                3 -> {
                    TextViewHelper.show(binding.contentLayout)
                    TextViewHelper.show(binding.dividerView)
                    TextViewHelper.show(binding.detailsLayout)

                    TextViewHelper.show(binding.separatorView)
                    TextViewHelper.show(binding.footerLayout)

                    binding.hintText.setText(R.string.display_cooker_profile)
                    binding.text3.text = mode

                    binding.subtitleText.setText(R.string.tab_name_cooking_temp)
                    binding.titleText.text = topProfile

                    binding.unitText.setText(R.string.unit_time)
                    binding.valueText.text = duration
                }

                else -> {
                    // With no values (count 0) the whole summary block is hidden.
                    TextViewHelper.hide(binding.contentLayout)
                }
            }

            // The parameter title is updated only when at least one summary value was counted. It
            // is hidden when the title is empty.
            if (indexNum > 0) {
                val label = item.parameterTitle ?: ""
                binding.text.text = label
                if (label.isEmpty()) {
                    TextViewHelper.hide(binding.text)
                } else {
                    TextViewHelper.show(binding.text)
                }
            }
        } else {
            // Temperature-range path: the summary block is hidden and the nested list shows the
            // rows built above.
            binding.apply {
                TextViewHelper.hide(contentLayout)
                TextViewHelper.show(recyclerView)

                // Adapter, shared pool, layout manager and null item animator are set up only on
                // the first use in this holder. Later binds just replace the items.
                var adapter = stepAdapter
                if (adapter == null) {
                    adapter = RecipeStepAdapter(1)
                    recyclerView.adapter = adapter
                    recyclerView.setRecycledViewPool(stepDonessRecyclerPool)
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    recyclerView.itemAnimator = null
                    stepAdapter = adapter
                }
                adapter.setItems(paramsList, true)
            }
        }
    }


    /**
     * Step number from the item, updated on each bindStepDetails and shown in the title.
     */
    var stepIdIndex: Int? = null

    /**
     * Player view inflated from the stub on the first video. It stays null until then and is
     * reused afterwards, because the stub is inflated only when this is null.
     */
    var imageScroll: PlayerVideoView? = null
    /**
     * Returns false when the holder is not attached or there is no image or video. For a video
     * already started (hasStartPreview set), it skips the setup and still returns true.
     */
    private fun showMedia(
        mediaVideo: String?,
        mediaImage: String?,
        imageView: ShapeableImageView,
        stubView: ViewStubPro,
        lastPos: Long
    ): Boolean {
        if (!isAttached) return false

        // Image URL with a fixed size suffix added. In the video branch mediaImage is null, and
        // the result is still used as the player's cover.
        val cover = MediaHelper.appendSizeSuffix(mediaImage, "566x0")

        if (cover.isNullOrEmpty() && mediaVideo.isNullOrEmpty()) {
            imageScroll?.run { TextViewHelper.hide(this) }
            TextViewHelper.hide(imageView)
            return false
        } else if (!mediaVideo.isNullOrEmpty()) {
            TextViewHelper.hide(imageView)

            if (imageScroll == null) {
                val view = stubView.inflate() as PlayerVideoView
                view.enableSeekbar = false
                view.alwaysHideSeekbar = true
                view.supportFullClick = false
                // Tapping the centre play control also marks the preview as started, so a later
                // bind does not restart playback.
                view.onCenterToPlayClicked = { hasStartPreview = true }
                imageScroll = view
            }

            val view = imageScroll
            // The player is created and started only once per preview. release clears the flag so
            // the next bind can start it again, resuming from lastPos.
            if (view != null && !hasStartPreview) {
                hasStartPreview = true

                view.binding.textureView.coverImageView.setImageResource(R.mipmap.cover_video)

                view.initCoverOnline(cover, mediaVideo)
                view.createPlayer()

                view.startPlayUrl(mediaVideo, false, lastPos)
                TextViewHelper.show(view)
                return true
            }
        } else {
            AndroidUtils.loadImageWithColor(imageView, cover, null)
            TextViewHelper.show(imageView)

            imageScroll?.run { TextViewHelper.hide(this) }
        }

        return true
    }

    /**
     * The resume position is read into the bound item's ex before the player is destroyed.
     * bindPayload later passes it back to startPlayUrl as lastPos.
     */
    override fun release() {
        hasStartPreview = false

        (item as ViewTypeBean?)?.run {
            ex = imageScroll?.greatNextResumeMs()
        }

        imageScroll?.destroyPlayer()
    }

    /**
     * True once playback has started or the play control was tapped. It is reset only in release.
     */
    private var hasStartPreview = false

    // Pauses the video once its top leaves the visible band of the screen
    override fun pauseIfOffscreen() {
        val view = imageScroll
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Uses the video's top edge. With density 2 and a 2000 px screen, topThreshold is 48
            // and bottomOffset is 16, so it pauses when the top is below 1984 or above 48.
            if (location[1] > screenHeight - bottomOffset || location[1] < topThreshold) {
                view.pauseMedia()
            }
        }
    }

    /**
     * Bottom margin in pixels, 8 dp based on the item view's resources. The two values below use
     * the system display metrics instead.
     */
    private val bottomOffset by lazy { (8 * itemView.resources.displayMetrics.density).toInt() }

    private val topThreshold by lazy { (24 * Resources.getSystem().displayMetrics.density).toInt() }
    private val screenHeight by lazy { Resources.getSystem().displayMetrics.heightPixels }

    companion object {
        const val DEFAULT_INT = 0
    }
}
