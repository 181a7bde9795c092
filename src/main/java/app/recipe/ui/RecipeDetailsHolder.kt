/*
 * Binds the recipe header row in two passes: bindRecipe fills the text fields once per serving
 * size, and bindPayload shows either a cover image or a lazily inflated preview player. The player
 * starts at most once until release. release saves the resume position into the bean's ex field,
 * which bindPayload later uses as the start point. pauseIfOffscreen pauses playback once the
 * player has scrolled far enough above the screen.
 */
package app.recipe.ui

import app.media2.appendSizeSuffix
import app.support.formatDuration
import app.support.getStringRes
import app.support.makeInvisible
import app.support.show
import app.util.loadImageWithColor
import com.dorvitec.api.bean.ApiRecipeDetailsBean
import com.dorvitec.api.bean.ViewTypeBean
import com.dorvitec.module.player.view.PlayerVideoView
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderRecipeDetails1headsBinding
import app.util.LazyUtils
import logging.logger
import temperature.formatTemperature
import temperature.asText
import app.ui.BaseViewHolder

class RecipeDetailsHolder(
    binding: HolderRecipeDetails1headsBinding,
    val recipeId: String
) : BaseViewHolder<ViewTypeBean>(binding) {

    /**
     * Set once the text fields are filled; cleared when the serving size changes so bindRecipe
     * binds again.
     */
    private var bound = false
    /**
     * Stops repeat payload binds from creating and starting the player again; release resets it.
     */
    private var playerStarted = false
    var player: PlayerVideoView? = null

    /**
     * Starts at Int.MIN_VALUE so the first bindRecipe call differs from it and binds, even with a
     * null size.
     */
    private var servings: Int? = Int.MIN_VALUE
    /**
     * Computed on first use in pauseIfOffscreen, when a player already exists, as two fifths of
     * its height.
     */
    private val offscreenLimit = LazyUtils.createLazy(DetailsFunction(this, 0))

    override fun pauseIfOffscreen() {
        val p = player ?: return
        val lo = IntArray(2)
        p.getLocationOnScreen(lo)
        // lo[1] goes negative once the player's top is above the screen. With a 500 px player the
        // limit is 200, so playback pauses when the top is more than 200 px above.
        if (-lo[1] > (offscreenLimit.value as Number).toInt()) {
            if (p.isPlayerPlaying) {
                p.pauseMedia()
            }
        }
    }

    fun bindRecipe(recipe: ApiRecipeDetailsBean?, size: Int?) {
        if (servings != size) {
            servings = size
            bound = false
        }
        if (!bound) {
            bound = true
            // bound is already true here, so a null recipe leaves the row unfilled until the size
            // changes.
            recipe ?: return
            super.bind(recipe)
            (binding as HolderRecipeDetails1headsBinding).let {
                it.seventhText.text = recipe.recipeName
                it.firstText.text = recipe.recipeIntroduce

                it.secondText.text = when (recipe.recipeDifficulty) {
                    "easy" -> getStringRes(R.string.easey)
                    "medium" -> getStringRes(R.string.medium)
                    "hard" -> getStringRes(R.string.hard)
                    else -> getStringRes(R.string.easey)
                }
                it.fourthText.text = "${size ?: 1}"
                recipe.recipeTimes?.run {
                    // Uses the timing entry for the requested serving count, falling back to the
                    // first entry.
                    firstOrNull { it.peopleServings == size } ?: firstOrNull()
                }?.recipeTime?.run {
                    // Totals add preparation time to each cooking bound, counting a missing bound
                    // as 0; 300 s prep with 600 to 900 s cooking gives 900 and 1200.
                    val min = prepareSec + (cookSecMin ?: 0)
                    val max = prepareSec + (cookSecMax ?: 0)
                    val minTxt = min.formatDuration()
                    val maxTxt = max.formatDuration()
                    it.eighthText.text = if (minTxt != maxTxt) {
                        "$minTxt - $maxTxt"
                    } else {
                        minTxt
                    }
                    it.thirdText.text = prepareSec.formatDuration()
                }

                val min = recipe.cookTemperatureMin
                val max = recipe.cookTemperatureMax
                var text: CharSequence? = null
                // A single non-empty bound is shown alone, equal bounds once, and differing bounds
                // as a range. An unparsable number leaves text null, so the temperature views are
                // not shown here.
                try {
                    if (null != min && min.isNotEmpty() && null == max) {
                        text = min.toDouble().formatTemperature().asText()
                    } else if (null == min && null != max && max.isNotEmpty()) {
                        text = max.toDouble().formatTemperature().asText()
                    } else if (null != min && min.isNotEmpty() && null != max && max.isNotEmpty()) {
                        if (min == max) {
                            text = min.toDouble().formatTemperature().asText()
                        } else {
                            val minT = min.toDouble().formatTemperature().asText()
                            val maxT = max.toDouble().formatTemperature().asText()
                            text = "$minT - $maxT"
                        }
                    }
                } catch (e: Exception) {
                    // number format error
                    e.printStackTrace()
                }
                text?.let { txt ->
                    it.sixthText.text = txt
                    it.fifthText.show()
                    it.secondImage.show()
                    it.sixthText.show()
                }
            }
        }
    }

    override fun bind(any: Any?) {
        super.bind(any as ViewTypeBean)
        // Generic binding is not used by this row; bindRecipe and bindPayload do the work instead.
        throw UnsupportedOperationException("not support")
    }

    override fun bindPayload(any: ViewTypeBean?): Boolean {
        val recipe = any as? ApiRecipeDetailsBean ?: run { return false }
        val videoUrl = recipe.previewVideoUrl
        val coverImage = recipe.coverImgUrl
        (binding as HolderRecipeDetails1headsBinding).let {
            val cover = it.headImage
            val stub = it.videoStub
            // Resume point saved by release, or -1 when none is stored.
            val point = recipe.ex as? Long ?: -1L

            if (!isAttached) return true
            logger(text = "bind cover and video")
            val thumbUrl = coverImage.appendSizeSuffix("566x0")
            if (videoUrl.isNullOrEmpty()) {
                cover.loadImageWithColor(thumbUrl, null)
                player?.makeInvisible()
                cover.show()
            } else {
                if (player == null) {
                    player = (stub.inflate() as PlayerVideoView).apply {
                        enableSeekbar = false
                        // Tapping the center play control logs the preview play click through
                        // DetailsFunction.
                        onCenterToPlayClicked = { DetailsFunction(this@RecipeDetailsHolder, 1)() }
                    }
                }
                player?.takeIf { !playerStarted }?.apply {
                    playerStarted = true
                    initCoverOnline(thumbUrl, videoUrl)
                    createPlayer()
                    startPlayUrl(videoUrl, false, point)
                    show()
                }
                cover.makeInvisible()
            }
        }
        return true
    }

    override fun release() {
        playerStarted = false
        (bean as ViewTypeBean?)?.ex = player?.greatNextResumeMs()
        player?.destroyPlayer()
    }
}
