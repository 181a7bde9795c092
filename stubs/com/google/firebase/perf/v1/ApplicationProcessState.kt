// Stand-in for Firebase Performance's ApplicationProcessState (no registry here serves Firebase):
// whether the app was in the foreground while a metric was taken.
package com.google.firebase.perf.v1

enum class ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND,
}
