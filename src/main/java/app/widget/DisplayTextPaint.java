/*
 * A TextPaint subclass that adds no members, so it behaves exactly like TextPaint.
 */
package app.widget;

import android.text.TextPaint;

public final class DisplayTextPaint extends TextPaint {
}
