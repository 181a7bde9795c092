/*
 * Mutable float start and end pair; both constructors leave them at 0 and ignore variant.
 */
package app.carousel;

public final class CarouselSpan {
  public float start;
  public float end;

  public CarouselSpan() {

  }

  public CarouselSpan(int variant) {

  }
}
