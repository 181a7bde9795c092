package app.intent

import android.content.Context
import android.content.Intent
import app.navigation.ActivityNavigator

/** Starts [intent] from this context (in a new task when this is no activity). */
fun Context.launch(intent: Intent) = ActivityNavigator.startActivity(this, intent)
