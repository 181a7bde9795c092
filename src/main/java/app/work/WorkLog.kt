package app.work

import androidx.work.Logger

/** The log tag of the worker that runs a delegate once its constraints are met. */
object WorkLog {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
