/*
 * Gives each thread its own lazily created scratch object, picked by the constructor's kind: a
 * strict UTC date format for 0, a PathMeasure for 1, a Path for 2 or 3, and a float[4] otherwise.
 */
package app.http;

import android.graphics.Path;
import android.graphics.PathMeasure;

import app.thread.HeaderParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ScratchThreadLocal extends ThreadLocal{

    public final int blockHandlingAttrs;

    public ScratchThreadLocal(int kind){
        super();
        blockHandlingAttrs = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue(){
        switch(blockHandlingAttrs){
            case 0:
                // SimpleDateFormat is not thread-safe, so one instance per thread avoids sharing
                // it.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                // rolling them over.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(HeaderParser.UTC);
                return simpleDateFormat;
            case 1:
                return new PathMeasure();
            case 2:
                return new Path();
            case 3:
                return new Path();
            default:
                return new float[4];
        }
    }
}
