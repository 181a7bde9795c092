package com.dorvitec.module.nested.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * An edge effect that shows nothing: pulls and flings at its edge draw no glow or stretch.
 */
public class NoEdgeEffect extends EdgeEffect {

    public NoEdgeEffect(Context context) {
        super(context);
    }

    @Override
    public boolean draw(Canvas canvas) {
        // Nothing is drawn, so no further frame is asked for.
        return false;
    }
}
