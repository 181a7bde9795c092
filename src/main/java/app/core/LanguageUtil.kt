/*
 * Chooses the app language and builds a context configured for it. resolveLanguageCode reads the
 * saved choice once into _CurLanguage, or, when none is saved, matches the system locale against
 * the three supported codes. applyLanguage copies the system configuration, applies the resolved
 * locale and its layout direction, and returns a context built from that configuration. Setting
 * currentLanguage changes only the cached value, which the next resolve uses.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.util.Log
import app.core2.AppContext
import com.dorvitec.module.android.DarkMode
import java.util.Locale

object LanguageUtil {
    /**
     * The keys are the only codes applyLanguage can look up. Any other value in _CurLanguage makes
     * the !! lookup throw.
     */
    val _LOCALES = HashMap<String,Locale>()
    var _CurLanguage: String? = null
    init {
        _LOCALES["en_US"] = Locale.ENGLISH
        _LOCALES["de_DE"] = Locale.GERMAN
        _LOCALES["fr_FR"] = Locale.FRENCH
    }
    fun applyLanguage(curContext: Context?): Context? {
        if (curContext == null) return null
        // Starts from the system-wide configuration, so the caller context's own settings other
        // than locale are not carried over.
        var config =  Configuration(Resources.getSystem().configuration)
        var sysDarkUi = config.uiMode
        val cur =  resolveLanguageCode(curContext)
        var locale = _LOCALES[cur]!!
        config.setLocales(LocaleList(locale))
        config.setLayoutDirection(locale)
        val dm = DarkMode.FOLLOW_SYSTEM
        when(dm) {
            DarkMode.DARK -> {
                config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
                        Configuration.UI_MODE_NIGHT_YES
            }
            DarkMode.LIGHT ->{
                config.uiMode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
                        Configuration.UI_MODE_NIGHT_NO
            }
            else -> {}
        }
        var config2 = config.uiMode
        Log.d("LanguageUtil","after current Language locale = $locale " +
                "${dm} sysUiMode $sysDarkUi uiMode $config2 ")
        return curContext.createConfigurationContext(config)
    }
    fun resolveLanguageCode(curContext: Context?): String {
        // Only null triggers a read, so an empty saved value is cached and the preferences are not
        // read again. With a null context the cache stays null and is retried next call.
        if (_CurLanguage == null) {
            _CurLanguage = curContext?.getSharedPreferences("Language",Context.MODE_PRIVATE)
                ?.getString("curLanguage", "")
        }
        if (_CurLanguage == null || _CurLanguage!!.isEmpty()) {
            // no saved choice: use the supported language matching the system locale
            _LOCALES.forEach{
                if (it.value.language == Resources.getSystem().getConfiguration().getLocales().get(0).language) {
                    return it.key
                }
            }
            return "en_US"
        }
        return _CurLanguage!!
    }

    /**
     * Resolves against the application context, so callers need no context of their own.
     */
    val languageCode : String get() {
        val app = AppContext.getApplication()
        val p = resolveLanguageCode(app)
        return p
    }

    /** The code of the language in use ("en_US", "de_DE" or "fr_FR"). */
    @JvmName("currentLanguageCode")
    fun getLanguageCode(): String = languageCode

    fun languageCode(): String = languageCode

    /** The language the user chose; null or empty follows the system. */
    var currentLanguage: String?
        get() = _CurLanguage
        set(value) {
            // Only the in-memory value changes, and the "Language" preferences are not written. A
            // null or empty value makes resolution follow the system locale.
            _CurLanguage = value
        }

    /** [context] with the chosen language applied. */
    fun createLocalizedContext(context: Context?): Context? = applyLanguage(context)

}
