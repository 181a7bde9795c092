/*
 * Runnable wrapper that triggers performLongClick on its number picker each time it runs.
 */
package app.widget;

import com.dorvitec.module.base.dorvitec.view.NumberPicker;

public final class LongPressRunnable implements Runnable {
    public final NumberPicker picker;

    public LongPressRunnable(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void run() {
        picker.performLongClick();
    }
}
