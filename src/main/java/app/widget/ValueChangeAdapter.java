/*
 * Adapts the platform NumberPicker value-change listener to ValueListener, passing on only the new
 * value and dropping the picker and the old value.
 */
package app.widget;

import android.widget.NumberPicker;

public final class ValueChangeAdapter implements NumberPicker.OnValueChangeListener {
    public final ValueListener listener;

    public ValueChangeAdapter(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onValueChange(NumberPicker p, int oldVal, int newVal) {
        listener.onValueSelected( newVal);
    }
}
