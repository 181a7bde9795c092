/*
 * Runnable that puts the given SystemForegroundService into the foreground with the stored id,
 * notification and service type. It picks the startForeground call that suits the platform level.
 */
package foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int id;

    public final Notification notification;

    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService service, int id, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // From API 31 the call goes through ForegroundServiceApi31, which catches
        // ForegroundServiceStartNotAllowedException and logs it instead of throwing.
        if (Build.VERSION.SDK_INT >= 31) {
            ForegroundServiceApi31.start(this.service, this.id, this.notification, this.foregroundServiceType);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.service.startForeground(this.id, this.notification, this.foregroundServiceType);
        } else {
            this.service.startForeground(this.id, this.notification);
        }
    }
}
