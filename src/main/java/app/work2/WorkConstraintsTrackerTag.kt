/*
 * Holds one log tag built by WorkManager's Logger.tagWithPrefix.
 */
package app.work2

import androidx.work.Logger

object WorkConstraintsTrackerTag {
  val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
