/*
 * Maps the start, end and space queries of an orientation helper onto a CarouselLayoutManager's
 * fields and padding methods, branching on the orientation given at construction. Orientation 0
 * takes one branch in each method and every other value takes the default branch.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import orientation.OrientationHelper;

public final class CarouselOrientationHelper extends OrientationHelper {
  public final int orientation;
  public final CarouselLayoutManager layoutManager;

  public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
    // The superclass gets 0 when orientation is 1 and 1 for any other value, along with the
    // constant 2.
    super((orientation == 1 ? 0 : 1), 2);
    this.orientation = orientation;
    this.layoutManager = layoutManager;
  }

  @Override
  public final int getEnd() {
    switch(this.orientation) {
      case 0: 
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.m - manager.F();
      default: 
        return this.layoutManager.m;
    }
  }

  @Override
  public final int getEndAfterPadding() {
    switch(this.orientation) {
      case 0: 
        return this.layoutManager.n;
      default: 
        RecyclerView.LayoutManager manager = this.layoutManager;
        return manager.n - manager.D();
    }
  }

  @Override
  public final int getStart() {
    switch(this.orientation) {
      case 0: 
        return 0;
      default: 
        CarouselLayoutManager manager = this.layoutManager;
        // When E0() is true the start is m, the same value getEnd returns for orientations other
        // than 0, so start and end coincide.
        return manager.E0() ? manager.m : 0;
    }
  }

  @Override
  public final int getStartAfterPadding() {
    switch(this.orientation) {
      case 0: 
        return this.layoutManager.E();
      default: 
        return 0;
    }
  }

  @Override
  public final int getTotalSpace() {
    switch(this.orientation) {
      case 0: 
        return 0;
      default: 
        return this.layoutManager.G();
    }
  }
}
