package livedata

import app.h5.ServiceSupplier
import app.livedata.Analytics

/** The app-wide event LiveData that the device messages are handed through (see ChangeObserver). */
object SharedLiveData {
    val liveData: Analytics by lazy { ServiceSupplier(1)() as Analytics }
}
