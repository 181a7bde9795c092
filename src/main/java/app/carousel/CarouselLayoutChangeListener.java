/*
 * Reacts to a view's bounds changing by posting a task for the carousel layout manager onto the
 * view's message queue, so the work runs after the current layout pass instead of inside it.
 */
package app.carousel;

import android.view.View;

import app.ui.callbacks.TaskDispatchRunnable;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
  public final CarouselLayoutManager layoutManager;

  public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override // android.view.View.OnLayoutChangeListener
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Identical old and new bounds mean nothing moved, so no task is posted.
    if(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
      return;
    }
    final CarouselLayoutManager carouselLayoutManager = layoutManager;
    view.post(new TaskDispatchRunnable(carouselLayoutManager, 22));
  }
}
