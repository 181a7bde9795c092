package navigation

import android.content.Context
import android.content.Intent
import app.navigation.ActivityNavigator

/** Starts the activity of [intent] from this context (see ActivityNavigator.startActivity). */
fun Context.navigateTo(intent: Intent) = ActivityNavigator.startActivity(this, intent)
