package foreground;

import androidx.work.Logger;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;


public abstract class ForegroundServiceApi31 {
    /**
     * If the system refuses the start, the warning is logged and swallowed, so the caller sees no
     * error and the service is not in the foreground.
     */
    public static void start(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException ex) {
            // The work logger drops the warning when its configured level is above warnings.
            Logger.get().warning(Logger.tagWithPrefix("SystemFgService"), "Unable to start foreground service", ex);
        }
    }
}
