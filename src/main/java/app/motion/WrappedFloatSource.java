package app.motion;

import ranges.FloatRange;

import values.ValueSource;

public final class WrappedFloatSource implements ValueSource {
  public float value;

  public Object source;

  @Override // values.ValueSource
  public final float getMax() {
    return ((FloatRange) source).getMax();
  }

  @Override // values.ValueSource
  public final FloatRange getSource() {
    return (FloatRange) source;
  }

  @Override // values.ValueSource
  public final boolean isEmpty() {
    return false;
  }

  @Override // values.ValueSource
  public final boolean isOutOfRange(float offset) {
    return !((FloatRange) source).isInRange();
  }

  @Override // values.ValueSource
  public final float getMin() {
    return ((FloatRange) source).getMin();
  }

  // Returns true when the value was already set, false after storing a new one.
  @Override // values.ValueSource
  public final boolean setValueIfChanged(float newValue) {
    float current = value;
    if (current == newValue) return true;
    value = newValue;
    return false;
  }
}
