/*
 * Draws the pressed highlight on a number picker's increment or decrement area, depending on the
 * pressState and direction its caller sets before posting it. Only the area that changed is
 * invalidated: the increment area runs from the bottom divider to the picker's bottom, and the
 * decrement area from 0 to the top divider. reset cancels any pending run and sets both fields
 * back to 0.
 */
package app.widget;

import android.view.ViewConfiguration;

import com.dorvitec.module.base.dorvitec.view.NumberPicker;

public final class PressRunnable implements Runnable {
    public final NumberPicker picker;
    public int pressState;
    public int direction;

    public PressRunnable(NumberPicker picker) {
        this.picker = picker;
    }

    public final void reset() {
        pressState = 0;
        direction = 0;
        NumberPicker picker = this.picker;
        // Removes any run still posted, such as the second half of a flash.
        picker.removeCallbacks(this);
        boolean incrementToggle = NumberPicker.isIncrementPressed(picker);
        if (incrementToggle) {
            NumberPicker.setIncrementPressed(picker, false);
            picker.invalidate(0, NumberPicker.getBottomDividerBottom(picker), picker.getRight(), picker.getBottom());
        }
        NumberPicker.setDecrementPressed(picker, false);
        boolean decrementToggle = NumberPicker.isDecrementPressed(picker);
        if (decrementToggle) {
            picker.invalidate(0, 0, picker.getRight(), NumberPicker.getTopDividerTop(picker));
        }
    }

    @Override
    public final void run() {
        NumberPicker picker = this.picker;

        int pressMode = pressState;

        // Mode 1 shows the pressed state, mode 2 flashes it once;
        // direction 1 is the increment area, 2 the decrement area.
        if (pressMode != 1) {
            // Flash trace: the first run finds the area unpressed, reposts itself after the
            // pressed-state duration and sets the area pressed; the second run finds it pressed,
            // skips the repost and clears it.
            if (pressMode == 2) {
                int dir = direction;
                if (dir == 1) {
                    if (!NumberPicker.isIncrementPressed(picker)) {
                        picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
                    }
                    NumberPicker.setIncrementPressed(picker, !NumberPicker.isIncrementPressed(picker));
                    picker.invalidate(0, NumberPicker.getBottomDividerBottom(picker), picker.getRight(), picker.getBottom());
                } else if (dir == 2) {
                    if (!NumberPicker.isDecrementPressed(picker)) {
                        picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
                    }
                    NumberPicker.setDecrementPressed(picker, !NumberPicker.isDecrementPressed(picker));
                    picker.invalidate(0, 0, picker.getRight(), NumberPicker.getTopDividerTop(picker));
                }
            }
        } else {
            int dir = direction;
            if (dir == 1) {
                // Mode 1 sets the flag without scheduling a clear, so the highlight stays until
                // reset or another run changes it.
                NumberPicker.setIncrementPressed(picker, true);
                picker.invalidate(0, NumberPicker.getBottomDividerBottom(picker), picker.getRight(), picker.getBottom());
            } else if (dir == 2) {
                NumberPicker.setDecrementPressed(picker, true);
                picker.invalidate(0, 0, picker.getRight(), NumberPicker.getTopDividerTop(picker));
            }
        }
    }
}
