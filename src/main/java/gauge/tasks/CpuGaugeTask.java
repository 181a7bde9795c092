/*
 * Runnable that hands a CpuGaugeCollector and a Timer to one of two static collector routines: a
 * for mode 0 and b for any other mode. This lets either routine be scheduled as a task.
 */
package gauge.tasks;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class CpuGaugeTask implements Runnable {
    public final CpuGaugeCollector collector;
    public final int mode;
    public final Timer timer;

    public CpuGaugeTask(CpuGaugeCollector cpuGaugeCollector, Timer timer, int i) {
        this.mode = i;
        this.collector = cpuGaugeCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Timer timer = this.timer;
        CpuGaugeCollector cpuGaugeCollector = this.collector;
        // Only 0 selects a; every other value, negative included, selects b.
        switch (i) {
            case 0:
                CpuGaugeCollector.a(cpuGaugeCollector, timer);
                return;
            default:
                CpuGaugeCollector.b(cpuGaugeCollector, timer);
                return;
        }
    }
}
