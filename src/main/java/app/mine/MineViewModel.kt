/*
 * Holds a lazily created LiveData of the new-notification flag and refreshes it from AppApi in
 * viewModelScope, throttled by elapsed realtime.
 */
package app.mine

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AppApi
import app.base.BaseViewModel
import app.core2.DebugFlags
import app.h5.ServiceSupplier
import livedata.LiveDataUtils
import app.util.LazyUtils
import com.dorvitec.api.bean.ApiNotificationHasNewBean
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {
   var lastRefreshTime = 0L

   val hasNewLiveData: Lazy<MutableLiveData<ApiNotificationHasNewBean>> = LazyUtils.lazyValue(ServiceSupplier(6))

   // Asks the server for new notifications at most once every 8 seconds
   fun refreshNotifications() {
      val now = SystemClock.elapsedRealtime()
      // elapsedRealtime does not follow wall-clock changes. For example, after a request at 10000
      // ms, a call at 15000 is skipped and one at 18001 runs. The time is stored before launching,
      // so a failed request still uses up its window.
      if (now - lastRefreshTime > 8000L) {
         lastRefreshTime = now
         viewModelScope.launch {
            try {
               val bean = AppApi.hasNewNotification()
               LiveDataUtils.update(hasNewLiveData.value, bean)
            } catch (e: Throwable) {
               if (DebugFlags.isDebug || DebugFlags.isLogEnabled) {
                  e.printStackTrace()
               }
            }
         }
      }
   }

}
