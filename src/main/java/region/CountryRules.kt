package region

import androidx.lifecycle.MutableLiveData
import app.core.LanguageUtil
import app.core.Resource
import app.core.StateEvent
import app.core2.AppContext
import app.mqtt2.SessionManager2
import com.dorvitec.api.bean.ApiDictBean
import com.dorvitec.api.bean.ApiRegion
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * The user's region and country. Regions (code, name, measuring system) come from the app
 * dictionary entry [DICT_KEY]; without one the two markets the app serves, US and EU, are used.
 * The chosen region and country are kept in the MMKV store; by default both follow the device
 * locale (an EU country gives the EU region).
 */
object CountryRules {

    const val REGION_US = "US"
    const val REGION_EU = "EU"
    private const val DICT_KEY = "region_list"
    private const val KEY_REGION = "user_region"
    private const val KEY_COUNTRY = "user_country"

    private val EU_COUNTRIES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
    )

    /** The rules themselves, for callers that pass them on. */
    val instance: CountryRules get() = this

    /** A region change: a success state (no data; readers read the region anew). */
    val regionLiveData: MutableLiveData<StateEvent> = MutableLiveData()

    private var cachedRegions: List<ApiRegion>? = null

    /* ---- regions ---- */

    /** The regions offered, from the dictionary when it has them. */
    fun regions(): List<ApiRegion> {
        cachedRegions?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val dict = SessionManager2.getUserSettingStore().value?.data as? List<ApiDictBean>
        val value = dict?.firstOrNull { it.dictKey == DICT_KEY }?.dictValue
        val fromDict: List<ApiRegion>? = value?.let {
            val gson = AppContext.getGson()
            runCatching { gson.fromJson<List<ApiRegion>>(gson.toJson(it), object : TypeToken<List<ApiRegion>>() {}.type) }
                .getOrNull()
        }
        val list = if (fromDict.isNullOrEmpty()) {
            listOf(ApiRegion(REGION_US, REGION_US, isUSSystem = true), ApiRegion(REGION_EU, REGION_EU, isUSSystem = false))
        } else fromDict
        cachedRegions = list
        return list
    }

    /** Reads the regions again (after the dictionary or the language changed). */
    fun reload() {
        cachedRegions = null
    }

    private fun regionName(region: ApiRegion): String = region.regionName ?: region.region ?: ""

    private fun deviceCountry(): String = Locale.getDefault().country.uppercase(Locale.US)

    private fun regionForCountry(country: String): String = if (country in EU_COUNTRIES) REGION_EU else REGION_US

    /** Code of the chosen region, or the one the device locale falls in. */
    fun getDefaultRegion(): String =
        AppContext.getMmkv().decodeString(KEY_REGION, null) ?: regionForCountry(getSelectedCountryCode())

    fun getDefaultRegion(rules: CountryRules): String = rules.getDefaultRegion()

    fun regionCode(): String = getDefaultRegion()

    /** The region as the server names it in requests. */
    fun getRegion(code: String): String = code

    fun resolveRegion(region: ApiRegion): String = region.region ?: getDefaultRegion()

    /** The chosen region's entry, or null when the code is not offered. */
    fun currentRegion(): ApiRegion? {
        val code = getDefaultRegion()
        return regions().firstOrNull { it.region == code }
    }

    val defaultRegion: ApiRegion get() = currentRegion() ?: ApiRegion(getDefaultRegion(), getDefaultRegion())

    fun isEu(): Boolean = getDefaultRegion() == REGION_EU

    /** Devices sold for the US market (serial country B) pair only in a non-EU region. */
    fun canConnectB(): Boolean = !isEu()

    /** Devices sold for the European markets (C, D, E) pair only in the EU region. */
    fun canConnectC(): Boolean = isEu()

    /** True when the region measures in inches, °F and ounces. */
    fun defaultUnit(): Boolean = currentRegion()?.isUSSystem ?: !isEu()

    /** Names of the offered regions, for pickers. */
    fun regionList(): List<String>? = regions().map { regionName(it) }
    fun getRegionList(): List<String>? = regionList()
    fun optionList(): List<String>? = regionList()

    /** Name of the chosen region. */
    fun getDisplayName(): String = currentRegion()?.let { regionName(it) } ?: getDefaultRegion()
    fun selectedRegion(): String = getDisplayName()
    fun selectedOption(): String = getDisplayName()

    /** Stores [code] as the region and tells observers when it changed. */
    fun setRegion(code: String): Boolean {
        if (code == getDefaultRegion() && AppContext.getMmkv().decodeString(KEY_REGION, null) != null) return false
        AppContext.getMmkv().encode(KEY_REGION, code)
        regionLiveData.postValue(Resource.success(Unit))
        return true
    }

    /** A region picked by [name] in a picker: stored, then [onSelected] runs. */
    fun handle(name: String, onSelected: () -> Any?) {
        val region = regions().firstOrNull { regionName(it) == name } ?: return
        setRegion(region.region ?: return)
        onSelected()
    }

    /** A region code asked for by a web page: when it differs, stored and [onChanged] runs. */
    fun process(code: String, onChanged: () -> Any?) {
        if (code.isEmpty() || code == getDefaultRegion()) return
        if (setRegion(code)) onChanged()
    }

    /* ---- countries ---- */

    private fun getSelectedCountryCode(): String =
        AppContext.getMmkv().decodeString(KEY_COUNTRY, null) ?: deviceCountry()

    val defaultCountry: String get() = getSelectedCountryCode()

    /** The country code sent with requests. */
    fun getCountry(code: String): String = code

    private fun countryName(code: String): String = Locale("", code).getDisplayCountry(Locale.getDefault())

    /** Names of all countries, sorted, for the country picker. */
    fun getCountryList(): List<String>? = Locale.getISOCountries().map { countryName(it) }.sorted()

    fun getSelectedCountry(): String = countryName(getSelectedCountryCode())

    /**
     * The country picked by [name]: stored, its region taken along, then [onSelected] runs.
     */
    fun selectCountry(name: String, onSelected: () -> Any?) {
        val code = Locale.getISOCountries().firstOrNull { countryName(it) == name } ?: return
        AppContext.getMmkv().encode(KEY_COUNTRY, code)
        setRegion(regionForCountry(code))
        onSelected()
    }

    /* ---- languages ---- */

    /** Supported language codes with their names, each in its own language. */
    fun getLanguages(): Map<String, String> =
        LanguageUtil._LOCALES.mapValues { (_, locale) ->
            locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        }

    /** The selected country's name in the current language (the settings' region row). */
    fun currentLanguageName(): String = getSelectedCountry()

    /** Each supported language's name by its code (the settings' language row shows the current one). */
    fun timeZoneNames(): Map<String, String> = getLanguages()
}
