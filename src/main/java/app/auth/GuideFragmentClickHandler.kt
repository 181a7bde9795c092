/*
 * Handles two guide-screen events by mode. Mode 0 writes the current region's display name into
 * the version text view. Any other mode opens the region selector, titled with the sign-option
 * string, and passes it the region list (an empty list when null) along with the current display
 * name.
 */
package app.auth

import app.mqtt.ActionHandler
import region.CountryRules
import app.ui.SelsariaConnector
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentGuideBinding
import com.dorvitec.ui.module.sign.GuideFragment

class GuideFragmentClickHandler(private val fragment: GuideFragment, private val mode: Int) :
    (Any?) -> Any {
    override fun invoke(v: Any?): Any = when (mode) {
        0 -> {
            (fragment.bindingImpl.binding() as FragmentGuideBinding).version.text = CountryRules.getDisplayName()
            Unit
        }
        else -> {
            val regionList0 = CountryRules.getRegionList()
            fragment.let {
                SelsariaConnector.showSelector(it, it.getString(R.string.sign_option_region),
                    regionList0 ?: emptyList(),
                    CountryRules.getDisplayName(),
                    true,
                    ActionHandler(12))
            }
            Unit
        }
    }
}
