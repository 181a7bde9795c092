/*
 * Runnable that hands a GaugeManager, a session id and an ApplicationProcessState to one of two
 * static manager routines: d for mode 0 and a for any other mode. This lets either routine be
 * posted to an executor with its arguments bound in advance.
 */
package gauge.tasks;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeTask implements Runnable {
    public final GaugeManager manager;
    public final int mode;
    public final ApplicationProcessState processState;
    public final String sessionId;

    /**
     * The mode comes last in the argument list.
     */
    public GaugeTask(GaugeManager gaugeManager, String str, ApplicationProcessState applicationProcessState, int i) {
        this.mode = i;
        this.manager = gaugeManager;
        this.sessionId = str;
        this.processState = applicationProcessState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        String str = this.sessionId;
        ApplicationProcessState applicationProcessState = this.processState;
        GaugeManager gaugeManager = this.manager;
        // Only 0 selects d; every other value selects a.
        switch (i) {
            case 0:
                GaugeManager.d(gaugeManager, str, applicationProcessState);
                return;
            default:
                GaugeManager.a(gaugeManager, str, applicationProcessState);
                return;
        }
    }
}
