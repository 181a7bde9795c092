/*
 * Binds one cooking history row: its icon, title, a cooking parameter summary, an optional
 * doneness label and the finish date. bindBean reads cookingData for the icon and title. The
 * cook's set parameters drive both the summary line and the doneness line, which share the
 * setParams variable filled in the summary block. formatDuration is a companion helper that
 * renders seconds as hours and minutes, never less than one minute.
 */
package app.history

import app.core.LanguageUtil
import app.mqtt2.AppSettings
import app.navigation.Router
import app.support.TextViewHelper
import app.util.AndroidUtils
import androidx.viewbinding.ViewBinding
import bluetooth.pair.SystemTimeUtils
import com.dorvitec.api.bean.ApiHistoryBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.HolderHistoryItemBinding
import java.text.SimpleDateFormat
import java.util.Locale
import ui.holder.BindingViewHolder

class HistoryItemViewHolder(bindingSource: ViewBinding) :
    BindingViewHolder<ApiHistoryBean>(bindingSource) {

    override fun bindBean(bean: ApiHistoryBean) {
        super.bindBean(bean)

        bean.let {
            val data = it.cookingData
            // Missing cookingData counts as non-recipe data, so the row falls back to the
            // normal-icon layout.
            val wpData = data?.isRecipeDataType ?: false
            var setParams: List<ApiHistoryBean.SetParam>? = null

            binding.let { viewBinding ->
                val holderBinding = viewBinding as HolderHistoryItemBinding
                if (wpData) {
                    TextViewHelper.hide(holderBinding.normalHistoryIcon)
                    AndroidUtils.loadImageWithResource(
                        holderBinding.recipeIcon,
                        data?.dataImgUrl,
                        R.mipmap.device_default
                    )
                } else {
                    // Non-recipe rows show both icons. The colored normal icon is loaded from the
                    // data URL, and the recipe icon is reset to the default image, which also
                    // replaces any image left from a reused row.
                    TextViewHelper.show(holderBinding.normalHistoryIcon)
                    AndroidUtils.loadImageWithColor(
                        holderBinding.normalHistoryIcon,
                        data?.dataImgUrl,
                        null
                    )
                    TextViewHelper.show(holderBinding.recipeIcon)
                    holderBinding.recipeIcon.setImageResource(R.mipmap.device_default)
                }
                holderBinding.titleText.text = data?.dataName

                holderBinding.thirdText.let { text ->
                    setParams = it.cookParam?.setParams

                    if (setParams.isNullOrEmpty()) {
                        TextViewHelper.hide(text)
                    } else {
                        TextViewHelper.show(text)
                        val airFryer = it.isAirFryer
                        // setParams is a captured var, so the null check above does not smart-cast
                        // it; requireNotNull restates it as non-null.
                        val setParams2 = requireNotNull(setParams)
                        val targetTemperatureString =
                            Router.formatTemperature(setParams2[0].setTemperature.toDouble(), airFryer).format()
                        val targetTimeString = formatDuration(setParams2[0].setTime.toInt())
                        val sb = StringBuilder()
                        // With two stages the line reads like "1. <temp> · <time>  2. <temp> ·
                        // <time>". Stages past the second are not shown, and a single stage drops
                        // the numbering.
                        if (setParams2.size > 1) {
                            val secondTemperatureString =
                                Router.formatTemperature(setParams2[1].setTemperature.toDouble(), airFryer).format()
                            val secondTimeString = formatDuration(setParams2[1].setTime.toInt())
                            sb.append("1. ").append(targetTemperatureString).append(" · ")
                                .append(targetTimeString).append("  2. ")
                                .append(secondTemperatureString).append(" · ")
                                .append(secondTimeString)
                        } else {
                            sb.append(targetTemperatureString).append(" · ").append(targetTimeString)
                        }

                        val peakTemperature = setParams2[0].peakTemperature
                        if (peakTemperature != null) {
                            // Only the first stage's peak temperature is used, and it is divided
                            // by 10 before formatting, so a stored 1855 is formatted from 185.5.
                            val f = Router.formatTemperature(peakTemperature / 10.0)
                            sb.append(
                                String.format(
                                    TextViewHelper.getStringRes(R.string.history_child_Peak_temperature),
                                    f.value.toString() + f.unitStr
                                )
                            )
                        }
                        text.text = sb.toString()
                    }
                }

                holderBinding.secondText.let { secondText ->

                    if (wpData && !setParams.isNullOrEmpty()) {
                        // Doneness appears only for recipe data with set parameters from a
                        // wireless thermometer. It is taken from the first stage in the unit the
                        // app is set to, and null or empty text hides the line.
                        val doneness =
                            if (AppSettings.isFahrenheit()) setParams!![0].setDonenessF else setParams!![0].setDonenessC
                        if (it.isWirelessThermometer) {
                            if (doneness == null || doneness.isEmpty()) {
                                TextViewHelper.hide(secondText)
                            } else {
                                secondText.text = doneness
                                TextViewHelper.show(secondText)
                            }
                        } else {
                            TextViewHelper.hide(secondText)
                        }
                    } else {
                        TextViewHelper.hide(secondText)
                    }
                }

                holderBinding.firstText.let { timeText ->
                    val timeStamp = it.stopTime
                    var timeString = "--"
                    // If any formatting step throws, the exception is swallowed and the cell shows
                    // "--".
                    try {
                        val df: SimpleDateFormat
                        val languageCode = LanguageUtil.getLanguageCode()
                        // German uses a numeric day.month.year pattern, and French prefixes "le "
                        // to a day, abbreviated month, year form. Every other language code falls
                        // back to the English month-first form.
                        if (languageCode == "de_DE") {
                            df = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
                            timeString = df.format(timeStamp)
                        } else if (languageCode == "fr_FR") {
                            df = SimpleDateFormat("d MMM yyyy", Locale.FRANCE)
                            timeString = "le " + df.format(timeStamp)
                        } else {
                            df = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                            timeString = df.format(timeStamp)
                        }
                    } catch (_: Exception) {
                    }

                    timeText.text = timeString
                }


            }


        }
    }

    companion object {

        /**
         * Example: if secondsToHms gives 1, 2 and 5 for 3725 seconds, the leftover 5 seconds raise
         * minutes to 3, and the result is "1" with the hour unit, then " 3" with the minute unit.
         */
        fun formatDuration(seconds: Int): String {
            val (h, m, s) = SystemTimeUtils.secondsToHms(seconds)
            var minutes = m
            // Leftover seconds round the minutes up.
            if (s > 0)
                minutes += 1
            val sb = StringBuilder()



            if (h > 0) {
                sb.append(h.toString() + TextViewHelper.getStringRes(R.string.unit_hour))
                if (minutes > 0) {
                    sb.append(" " + minutes + TextViewHelper.getStringRes(R.string.unit_minute))
                }
                return sb.toString()
            }
            // Below an hour only minutes are shown. Anything under a minute, zero included,
            // reaches the returns below and prints as 1 minute.
            if (minutes > 0) {
                return minutes.toString() + TextViewHelper.getStringRes(R.string.unit_minute)
            }
            if (s > 0) {
                return "1" + TextViewHelper.getStringRes(R.string.unit_minute)
            }
            return "1" + TextViewHelper.getStringRes(R.string.unit_minute)

        }

    }
}
