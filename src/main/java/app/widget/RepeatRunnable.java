/*
 * Steps a number picker by one in the direction set by increment, then reposts itself after the
 * picker's long-press interval, repeating until it is removed from the picker's queue.
 */
package app.widget;

import com.dorvitec.module.base.dorvitec.view.NumberPicker;

public final class RepeatRunnable implements Runnable {
    public final NumberPicker picker;
    public boolean increment;

    public RepeatRunnable(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void run() {
        NumberPicker picker = this.picker;
        NumberPicker.changeValueByOne(picker, increment);
        picker.postDelayed(this, NumberPicker.getLongPressInterval(picker));
    }
}
