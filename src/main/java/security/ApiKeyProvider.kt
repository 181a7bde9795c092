package security

import android.content.Context

/**
 * Stand-in for the app's hidden key store. The keys are not part of this source and are not
 * derived here: they are read from this install's settings (preferences file "api_keys", entries
 * "debug" and "release", each "appId\nappSecret"), which a local set-up writes. With nothing set,
 * the pair is empty ("\n"), so requests carry an empty appId and an unkeyed signature.
 */
object ApiKeyProvider {
    private const val PREFS = "api_keys"

    /**
     * @param app the app's own key pair (the only family held here)
     * @param debug true for the pair of the non-release environments
     * @return "appId\nappSecret"
     */
    fun sk(context: Context, app: Boolean, debug: Boolean): String? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(if (debug) "debug" else "release", null) ?: "\n"
    }
}
