/*
 * Holds a Scheduler, a MultiHolder clock and a pendingWork map created empty in the constructor;
 * TAG is a log tag built by WorkManager's Logger with its prefix.
 */
package app.work;

import app.dispatch.MultiHolder;

import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker{

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final MultiHolder clock;
    public final HashMap pendingWork;

    public DelayedWorkTracker(Scheduler scheduler, MultiHolder clock){
        this.scheduler = scheduler;
        this.clock = clock;
        this.pendingWork = new HashMap();
    }
}
