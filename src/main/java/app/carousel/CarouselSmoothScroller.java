/*
 * A LinearSmoothScroller bound to a CarouselLayoutManager whose overrides supply no scroll vector
 * and zero visibility offsets. Each override first calls getClass on the manager, so a null
 * manager raises NullPointerException before any value is returned.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller
{

    @Override
    public final PointF computeScrollVectorForPosition(int i)
    {
        layoutManager.getClass();
        return null;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i)
    {
        layoutManager.getClass();
        // A zero offset asks for no horizontal movement to bring the view into sight.
        return 0;
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i)
    {
        layoutManager.getClass();
        return 0;
    }


    public final CarouselLayoutManager layoutManager;


    public CarouselSmoothScroller(CarouselLayoutManager manager, Context context)
    {
        super(context);
        layoutManager = manager;
    }
}
