/*
 * Abstract Runnable base with no members; subclasses supply run.
 */
package app.widget;

public abstract class NumberPickerTask implements Runnable {
}
