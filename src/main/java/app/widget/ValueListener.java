/*
 * Single-method callback that receives a selected int value.
 */
package app.widget;

public interface ValueListener {
    void onValueSelected(int value);
}
