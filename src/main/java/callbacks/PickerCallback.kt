package callbacks

import com.dorvitec.ui.common.fragment.DorvitecWebViewExFragment
import region.CountryRules

/**
 * Receives the region picked from an H5 page (kind 1): the region is stored, then the page is
 * handed the app info again so that it sees the new region.
 */
class PickerCallback(val fragment: DorvitecWebViewExFragment, val kind: Int) : (String) -> Any? {
    override fun invoke(name: String): Any? {
        CountryRules.handle(name) { if (kind == 1) fragment.onPageReady() }
        return Unit
    }
}
