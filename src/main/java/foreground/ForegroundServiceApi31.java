package foreground;

import V0.p_2;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceApi31 {
    /**
     * If the system refuses the start, the warning is logged and swallowed, so the caller sees no
     * error and the service is not in the foreground.
     */
    public static void start(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException ex) {
            p_2 logger = p_2.d();
            // Only log when the configured level allows warnings.
            if (logger.a <= 5) {
                Log.w(SystemForegroundService.o, "Unable to start foreground service", ex);
            }
        }
    }
}
