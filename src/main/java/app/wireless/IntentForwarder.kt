package app.wireless

import android.content.Context
import android.content.Intent
import app.navigation.ActivityNavigator

// Opens the given intent from [context]; every tag behaves the same.
class IntentForwarder(val context: Context, val tag: Int) : (Intent) -> Unit {
    /**
     * Any tag, including unknown values, ends in the same open call.
     */
    override fun invoke(intent: Intent) { when (tag) {
        0 -> ActivityNavigator.startActivity(context, intent)
        1 -> ActivityNavigator.startActivity(context, intent)
        else -> ActivityNavigator.startActivity(context, intent)
    } }
}
