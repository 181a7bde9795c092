/*
 * Draws a debug line for each entry of keylines onto a RecyclerView whose layout manager must be a
 * CarouselLayoutManager. The keyline list is fixed at construction, and onDraw resets the paint's
 * stroke width and color on every pass before drawing each line along one axis.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import colors.ColorBlender;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import decoration.ItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration {
  public final Paint paint = new Paint();
  public final List keylines;

  public CarouselDebugDecoration() {
    keylines = Collections.unmodifiableList(new ArrayList());
    paint.setStrokeWidth(5.0F);
    paint.setColor(0xffff00ff);
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
    Paint linePaint = paint;
    // The dimension resource overwrites the width of 5 set in the constructor before any line is
    // drawn.
    linePaint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
    Iterator iterator = keylines.iterator();
    do {
      if(!iterator.hasNext())
        return;
      Keyline keyline = (Keyline)iterator.next();
      // Throws NullPointerException if the list holds a null element.
      keyline.getClass();
      ThreadLocal tempArray = ColorBlender.tempArray;
      // magenta blended toward blue with a fixed ratio of 0
      float inverseRatio = 1.0f - 0.0f;
      // With weight 0 on the first color and 1 on the second, every channel equals the second
      // color's, so the paint ends up with that color unchanged.
      float alpha = (float)Color.alpha(-16776961) * 0.0f + (float)Color.alpha(-65281) * inverseRatio;
      float red = (float)Color.red(-16776961) * 0.0f + (float)Color.red(-65281) * inverseRatio;
      float green = (float)Color.green(-16776961) * 0.0f + (float)Color.green(-65281) * inverseRatio;
      float blue = (float)Color.blue(-16776961) * 0.0f + (float)Color.blue(-65281) * inverseRatio;
      linePaint.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)blue));
      // When D0() is true the line is vertical at x = 0 between p.i() and p.e(); otherwise it is
      // horizontal at y = 0 between p.f() and p.g(). A layout manager of another type makes the
      // cast throw ClassCastException.
      if(((CarouselLayoutManager)recyclerView.getLayoutManager()).D0())
        canvas.drawLine(0.0F, ((CarouselLayoutManager)recyclerView.getLayoutManager()).p.i(), 0.0F, ((CarouselLayoutManager)recyclerView.getLayoutManager()).p.e(), linePaint);
      else
        canvas.drawLine(((CarouselLayoutManager)recyclerView.getLayoutManager()).p.f(), 0.0F, ((CarouselLayoutManager)recyclerView.getLayoutManager()).p.g(), 0.0F, linePaint);
    } while(true);
  }
}
