/*
 * Models a recipe's detail payload as Serializable beans: the recipe itself and each StepVo carry
 * view-type ids from ViewTypeBean, while nested value classes hold per-serving-count ingredient
 * amounts, times and cooking parameters. Showing an ingredient amount goes through
 * qualityValuesToUsage, which picks one of up to two quantity values and passes it to the private
 * cvtValue. That splits a string such as "1 1/2" into whole, mother and son parts, and the
 * companion cvtValue renders them as a Unicode fraction glyph or an HTML superscript/subscript
 * fraction. HtmlTextUtils then turns that text, with its unit, into a Spanned.
 */
package com.dorvitec.api.bean

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import app.core.HtmlTextUtils
import app.core2.AppContext
import app.core2.DebugFlags
import java.io.Serializable
import com.dorvitec.dorvitec.R

class ApiRecipeDetailsBean : ViewTypeBean(VIEW_TYPE_API_RECIPE_DETAILS_BEAN), Serializable {
    /**
     * Returns null for a null or empty deviceModels list, otherwise the first model.
     */
    fun firstDeviceModel(): String? {
        return if (deviceModels.isNullOrEmpty()) null else deviceModels!![0]
    }

    /**
     * True only when the first device model, lowercased, starts with "af", so "AF-200" gives true;
     * a null or empty list gives false.
     */
    val isFirstAirFryer: Boolean
        get() = deviceModels?.run {
            deviceModels!!.size > 0 && deviceModels!![0].lowercase().startsWith("af")
        } ?: false

    @JvmField
    var cookerUses: List<CookerUsesDTO>? = null
    @JvmField
    var cookTemperatureMin: String? = null
    @JvmField
    var cookTemperatureMax: String? = null
    @JvmField
    var coverImgUrl: String? = null
    @JvmField
    var deviceModels: List<String>? = null
    @JvmField
    var favorite = false
    /**
     * One entry per serving count, each pairing a peopleServings value with its ingredient list.
     */
    @JvmField
    var ingredientQualities: List<IngredientQualityListVo>? = null
    @JvmField
    var peopleServings: List<Int>? = null
    @JvmField
    var previewVideoUrl: String? = null
    @JvmField
    var recipeDifficulty: String? = null
    @JvmField
    var recipeIntroduce: String? = null
    @JvmField
    var recipeName: String? = null
    /**
     * One entry per serving count, each pairing a peopleServings value with its RecipeTime.
     */
    @JvmField
    var recipeTimes: List<RecipeTimeVo>? = null
    @JvmField
    var steps: List<StepVo>? = null

    /**
     * Null for a null or empty peopleServings list, otherwise its first entry.
     */
    fun getFirstPeopleServing(): Int? {
        if (peopleServings.isNullOrEmpty()) return null
        return peopleServings!![0]
    }


    class CookerUseVo : Serializable {
        @JvmField
        var cookerName: String? = null
    }

    class CookerUsesDTO : Serializable {
        @JvmField
        var cookerName: String? = null
    }

    class OptionParamVo : Serializable {
        @JvmField
        var paramName: String? = null
        @JvmField
        var paramValueMin: String? = null
        @JvmField
        var paramValueMax: String? = null
        @JvmField
        var paramValue: String? = null
        @JvmField
        var paramImgUrl: String? = null
        @JvmField
        var ourFavorite: Boolean = false
    }

    class CookerOptionVo : Serializable {
        @JvmField
        var optionCode: String? = null
        @JvmField
        var params: List<OptionParamVo>? = null
        val isOptionCodeTemp: Boolean
            get() = TEMPERATURE == optionCode
    }

    class CookingParamVo : Serializable {
        @JvmField
        var cookerOptionCode: String? = null
        @JvmField
        var cookerOptions: List<CookerOptionVo>? = null
        /**
         * Unlike isOptionCodeTemp, which needs an exact match, this accepts any cookerOptionCode
         * containing "temperature", so "top-temperature" counts; a null code gives false.
         */
        val isCookerOptionCodeContainsTemp: Boolean
            get() = cookerOptionCode?.run {
                contains(TEMPERATURE)
            } ?: false
    }

    /**
     * Pairs a serving count with the cooking parameters used for it.
     */
    class CookingParams : Serializable {
        @JvmField
        var peopleServings = 0
        @JvmField
        var cookingParam: CookingParamVo? = null
    }

    /**
     * Uses view type 1101, one above the recipe bean's 1100, so the two beans carry distinct view
     * types.
     */
    class StepVo : ViewTypeBean(VIEW_TYPE_STEP_VO_BEAN), Serializable {
        @JvmField
        var stepId: Long = 0

        @JvmField
        @Transient
        var stepIdIndex4Ui = 0
        @JvmField
        var stepName: String? = null
        @JvmField
        var mediaType //image or video
                : String? = null
        @JvmField
        var mediaUrl: String? = null
        @JvmField
        var cookerUses: List<CookerUseVo>? = null
        @JvmField
        var cookingMode: String? = null
        @JvmField
        var cookingParams: List<CookingParams>? = null
        @JvmField
        var stepType: String? = null
        @JvmField
        var ingredientQualities: List<IngredientQualityListVo>? = null
        @JvmField
        var stepContent: String? = null
        @JvmField
        var cookingTemperature: String? = null
        @JvmField
        var cookingTimeSec = 0
        @JvmField
        var parameterTitle: String? = null


        val isMediaImage: Boolean
            get() = MEDIA_TYPE_IMAGE == mediaType

        val isMediaVideo: Boolean
            get() = MEDIA_TYPE_VIDEO == mediaType

        /**
         * True only when stepType equals "normal-with-params" exactly.
         */
        val isImportantStep: Boolean
            get() = STEP_TYPE_IMPORTANT == stepType

        companion object {
            const val MEDIA_TYPE_IMAGE = "image"
            const val MEDIA_TYPE_VIDEO = "video"
            const val STEP_TYPE_IMPORTANT = "normal-with-params"
        }
    }

    class RecipeTime : Serializable {
        @JvmField
        var cookSecMin: Int? = null
        @JvmField
        var cookSecMax: Int? = null
        @JvmField
        var prepareSec = 0
    }

    class RecipeTimeVo : Serializable {
        @JvmField
        var peopleServings = 0
        @JvmField
        var recipeTime: RecipeTime? = null
    }

    class IngredientQualityListVo : Serializable {
        @JvmField
        var peopleServings = 0
        @JvmField
        var ingredientQualities: List<IngredientQualitiesDTO>? = null
    }

    class QualityValuesDTO : Serializable {
        @JvmField
        var value: String? = null
        @JvmField
        var unit: String? = null
    }

    class IngredientQualitiesDTO : Serializable {
        @JvmField
        var ingredientName: String? = null
        @JvmField
        var qualityValues: List<QualityValuesDTO>? = null
        @JvmField
        var qualityFixed: Boolean? = null
        @JvmField
        var groupName: String? = null
        @JvmField
        var qualityNote: String? = null
        @JvmField
        var videoUrl: String? = null

        /**
         * Returns ingredientName alone when qualityNote is null or empty, otherwise a form such as
         * "Flour (sifted)".
         */
        fun ingredientNameAndNote(): String? {
            return if (qualityNote.isNullOrEmpty()) ingredientName else "$ingredientName ($qualityNote)"
        }


        /**
         * Same as the two-argument form with showFixedHint set to true.
         */
        fun qualityValuesToUsage(useFirstValue: Boolean): Spanned {
            return qualityValuesToUsage(useFirstValue, true)
        }

        fun qualityValuesToUsage(useFirstValue: Boolean, showFixedHint: Boolean): Spanned {
            // With showFixedHint true, qualityFixed must be non-null; when it is false, the
            // localized qualitative text replaces any amount.
            if (showFixedHint && !qualityFixed!!) {
                return SpannableString(
                    (AppContext.getApplication() ?: AppContext.getApplication()).getString(
                        R.string.qualitative
                    )
                )
            }
            // A null or empty value list yields an empty Spanned.
            if (qualityValues == null) return SpannableString("")
            val size = qualityValues!!.size
            if (size == 0) {
                return SpannableString("")
            } else if (size == 1) {
                // The converted amount is followed by a space and the unit, or the unit stands
                // alone when the amount is null or empty; ("1/2", "cup") gives "½ cup".
                val v = qualityValues!![0]
                val usage = cvtValue(v.value)
                return if (usage.isNullOrEmpty()) HtmlTextUtils.htmlToSpanned(v.unit)
                else HtmlTextUtils.htmlToSpanned("$usage ${v.unit}")
            } else {
                // Only the first two values are read; any further entries are ignored.
                val v = qualityValues!![0]
                val vFinal = qualityValues!![1]
                if (useFirstValue) {
                    //取第一个值
                    val usage = cvtValue(v.value)
                    return if (usage.isNullOrEmpty()) HtmlTextUtils.htmlToSpanned(v.unit)
                    else HtmlTextUtils.htmlToSpanned("$usage ${v.unit}")
                }
                //取第二个值，为空时取第一个值
                if (vFinal.value.isNullOrEmpty()) {
                    val usage = cvtValue(v.value)
                    return if (usage.isNullOrEmpty()) HtmlTextUtils.htmlToSpanned(v.unit)
                    else HtmlTextUtils.htmlToSpanned("$usage ${v.unit}")
                }
                // With [("1","cup"),("2","cups")] this yields "2 cups"; with
                // [("1","cup"),("","cups")] the branch above falls back to "1 cup".
                val usage = cvtValue(vFinal.value)
                return if (usage.isNullOrEmpty()) HtmlTextUtils.htmlToSpanned(vFinal.unit)
                else HtmlTextUtils.htmlToSpanned("$usage ${vFinal.unit}")
            }
        }


        companion object {
            @SuppressLint("DefaultLocale")
            private fun cvtValue(value: String?): String? {
                // rawValue keeps the input because value is overwritten with the fraction part
                // below, and it is what gets returned when parsing fails; null, or text without
                // "/" such as "2", passes through unchanged.
                val rawValue = value
                var value = value
                if (value == null || !value.contains("/")) return value
                val res: Triple<Int?, Int?, Int?>
                if (value.isBlank()) {
                    res = Triple<Int?, Int?, Int?>(null, null, null)
                } else if (TextUtils.isDigitsOnly(value)) {
                    res = Triple<Int?, Int?, Int?>(value.toInt(), null, null)
                } else {
                    var whole: Int? = null
                    var mother: Int? = null
                    var son: Int? = null
                    // For "1 1/2", the first space-separated token becomes whole (1) and the last
                    // token, "1/2", is parsed next; a non-integer first token leaves whole null,
                    // so "a 3/4" still renders as "¾".
                    if (value.contains(" ")) {
                        val wholeAndOthers = value.split(" ")
                        try {
                            whole = wholeAndOthers[0].toInt()
                        } catch (throwable: Throwable) {
                            if (DebugFlags.isDebug || DebugFlags.isVerbose) throwable.printStackTrace()
                        }
                        value = wholeAndOthers[wholeAndOthers.size - 1]
                    }
                    if (value!!.contains("/")) {
                        // mother is the part before the first "/" and son the part after the last
                        // one; each stays null if it is not an integer, and the exception is
                        // printed only under the debug or verbose flags.
                        val motherAndSon = value.split("/")
                        try {
                            mother = motherAndSon[0].toInt()
                        } catch (throwable: Throwable) {
                            if (DebugFlags.isDebug || DebugFlags.isVerbose) throwable.printStackTrace()
                        }
                        try {
                            son = motherAndSon[motherAndSon.size - 1].toInt()
                        } catch (throwable: Throwable) {
                            if (DebugFlags.isDebug || DebugFlags.isVerbose) throwable.printStackTrace()
                        }
                    }
                    res = Triple<Int?, Int?, Int?>(whole, mother, son)
                }
                // A missing mother or son returns the input unchanged, so "x/2" stays "x/2"; this
                // early return also keeps the non-null asserts in the companion cvtValue from
                // failing.
                if (res.second == null || res.third == null) return rawValue
                return ApiRecipeDetailsBean.cvtValue(res)
            }
        }
    }

    companion object {
        /**
         * View-type ids passed to ViewTypeBean: 1100 for the recipe bean and 1101 for StepVo.
         */
        const val VIEW_TYPE_API_RECIPE_DETAILS_BEAN: Int = 1100
        const val VIEW_TYPE_STEP_VO_BEAN: Int = VIEW_TYPE_API_RECIPE_DETAILS_BEAN + 1

        /**
         * Read by isOptionCodeTemp as an exact match and by isCookerOptionCodeContainsTemp as a
         * substring.
         */
        private const val TEMPERATURE: String = "temperature"

        /**
         * 分数 换算
         * 有对应 Unicode 分数字符时返回该字符（带整数部分时前加整数），
         * 否则返回 html 上下标形式的分数
         */
        @JvmStatic
        fun cvtValue(
            triple: Triple<Int?, Int?, Int?>
        ): String {
            // Both parts must be non-null; the private cvtValue returns early before calling here
            // when either is missing.
            val mother = triple.second!!
            val son = triple.third!!
            // Only the listed pairs give a single glyph, and fractions are not reduced, so
            // (null,2,4) finds no match under 2 and becomes "<sup>2</sup>&frasl;<sub>4</sub>"
            // rather than "½".
            val html = when (mother) {
                1 /**分子为1 */ ->
                    when (son) {
                        2 -> "½"
                        3 -> "⅓"
                        4 -> "¼"
                        8 -> "⅛"
                        5 -> "⅕"
                        6 -> "⅙"
                        else -> null
                    }

                2 -> /**分子为2*/
                    when (son) {
                        3 -> "⅔"
                        5 -> "⅖"
                        else -> null
                    }

                3 -> /**分子为3 */
                    when (son) {
                        4 -> "¾"
                        8 -> "⅜"
                        5 -> "⅗"
                        else -> null
                    }

                4 -> /**分子为4*/
                    when (son) {
                        5 -> "⅘"
                        else -> null
                    }

                5 -> /**分子为5*/
                    when (son) {
                        8 -> "⅝"
                        6 -> "⅚"
                        else -> null
                    }

                7 -> if (son == 8) /**分子为7 */
                    "⅞" else null

                else -> null
            }

            // Examples: (null,1,2) gives "½". (2,3,4) gives "2¾", with no space. (null,5,7) gives
            // "<sup>5</sup>&frasl;<sub>7</sub>". (1,5,7) gives "1<sup>5</sup>&frasl;<sub>7</sub>".
            return if (triple.first == null) {
                html ?: String.format(
                    "<sup>%d</sup>&frasl;<sub>%d</sub>", triple.second, triple.third
                )
            } else html?.let { triple.first.toString() + html } ?: String.format(
                "%d<sup>%d</sup>&frasl;<sub>%d</sub>",
                triple.first, triple.second, triple.third
            )
        }
    }
}
