/*
 * Formats number picker values as at least two digits with zero padding in the default locale,
 * reusing one Formatter and one StringBuilder across calls.
 */
package app.widget;

import android.icu.text.DecimalFormatSymbols;
import android.widget.NumberPicker;

import java.util.Formatter;
import java.util.Locale;

public final class NumberFormatter implements NumberPicker.Formatter {
    public final StringBuilder mBuilder = new StringBuilder();
    public final Object[] mArgs = new Object[1];
    public char mZeroDigit;
    public Formatter mFmt;

    public NumberFormatter() {
        final Locale locale = Locale.getDefault();
        mFmt = new Formatter(mBuilder, locale);
        mZeroDigit = DecimalFormatSymbols.getInstance(locale).getZeroDigit();
    }

    @Override
    public final String format(int value) {
        final Locale currentLocale = Locale.getDefault();
        // The formatter is rebuilt only when the default locale's zero digit differs from the
        // cached one.
        if (mZeroDigit != DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit()) {
            mFmt = new Formatter(mBuilder, currentLocale);
            mZeroDigit = DecimalFormatSymbols.getInstance(currentLocale).getZeroDigit();
        }
        mArgs[0] = value;
        // Formatter appends to its buffer, so the buffer is emptied first; for example, 5 becomes
        // 05 and 123 stays 123.
        mBuilder.delete(0, mBuilder.length());
        mFmt.format("%02d", mArgs);
        return mFmt.toString();
    }
}
