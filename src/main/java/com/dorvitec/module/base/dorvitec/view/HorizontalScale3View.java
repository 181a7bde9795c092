/*
 * Draws a horizontal ruler of integer values from minValue to maxValue and lets the user drag or
 * fling it under a fixed indicator at the view's horizontal center. currentPosition is the x of
 * the minValue tick, and valueToPosition and positionToValue convert between that offset and
 * currentValue, so the value under the indicator follows the scroll. onMeasure derives all sizes
 * from the view height. onTouchEvent moves the ruler and, on release, starts a ValueAnimator that
 * settles on a tick. Position and value changes send a tagged message through handler on the main
 * looper.
 */
package com.dorvitec.module.base.dorvitec.view;

import app.dispatch2.MessageHandler;

import app.ui.widget.AnimatorDispatchListener;

import listener.OnValueChangeListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class HorizontalScale3View extends View {
    public final Context context;
    public int currentValue;
    public final Paint linePaint;
    public final TextPaint textPaint;
    public int minValue;
    public float centerX;
    public int measuredHeight;
    public int majorTickTop, majorTickBottom, minorTickTop, minorTickBottom;
    /**
     * minPosition and maxPosition bound currentPosition: at minPosition maxValue sits under the
     * indicator, at maxPosition minValue does.
     */
    public float minPosition, maxPosition, currentPosition;
    public int lineWidth;
    public int indicatorHeight;
    public int maxValue;
    public int lineColor = Color.GRAY;
    public int indicatorColor = Color.RED;
    /**
     * Indexed by value minus minValue in onDraw, so it must hold a Rect for every value in range;
     * each Rect is overwritten with its label's text bounds.
     */
    public final ArrayList<Rect> tickBounds = new ArrayList<>();
    public final Path indicatorPath = new Path();
    public static final int ZERO = 0;
    public float tickSpacing;
    public OnValueChangeListener valueChangeListener;
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 3);
    public float lastTouchX;
    public VelocityTracker velocityTracker;
    public ValueAnimator animator;

    public HorizontalScale3View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        textPaint = new TextPaint(linePaint);
    }

    /**
     * Binary search that relies on valueToPosition falling as the value rises. Example with
     * minPosition 0, tickSpacing 7, lineWidth 1 (step 8), range 0..10 and f 21: it probes 5 at 40,
     * 8 at 16, 6 at 32 and 7 at 24, then stops with mid 7.
     */
    public final int positionToValue(float f) {
        int mid = currentValue;
        int current;
        int top = maxValue;
        int bot = minValue;
        while (bot <= top) {
            mid = (top + bot) >> 1;
            float midPosition = valueToPosition(mid);
            if (midPosition < f) {
                top = mid - 1;
            } else if (midPosition > f) {
                bot = mid + 1;
            } else {
                return mid;
            }
        }
        // The last probe moves by one value when f lies more than half a tickSpacing from it; a
        // negative offset means f is left of it, which is a higher value. In the example the
        // offset is -3, under 3.5, so 7 is returned after clamping to the range.
        float offset = f - valueToPosition(mid);
        float halfTickSpacing = 0.5f * tickSpacing;
        if (Math.abs(offset) > halfTickSpacing) {
            int direction = (offset < 0) ? 1 : -1;
            current = mid + direction;
        } else {
            current = mid;
        }
        return Math.max(minValue, Math.min(current, maxValue));
    }

    /**
     * currentValue is recomputed before the message is sent, and the tag tells the source: move,
     * up or change.
     */
    public final void updatePosition(String tag, float newPosition) {
        currentPosition = newPosition;
        currentValue = positionToValue(currentPosition);
        handler.sendMessage(handler.obtainMessage(ZERO, tag));
    }

    /**
     * Values are one lineWidth plus tickSpacing apart, counted back from maxValue. With the sizes
     * from onMeasure, minValue maps exactly to maxPosition, because minPosition plus tickCount
     * steps equals centerX minus half a line.
     */
    public final float valueToPosition(int value) {
        return minPosition + (tickSpacing + lineWidth) * (maxValue - value);
    }

    public final void animatePosition(float start, float end, int duration) {
        // A running animation is cancelled first so only the newest one moves the ruler.
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatorDispatchListener(this, 2));
        animator.start();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so it does not keep running after the view leaves the window.
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int halfLineWidth = lineWidth >> 1;
        int i = minValue;
        int max = maxValue;
        int majorTop = majorTickTop;
        int majorBottom = majorTickBottom;
        int minorTop = minorTickTop;
        int minorBottom = minorTickBottom;
        int measuredHeight2 = measuredHeight;
        float tickSpacing2 = tickSpacing;
        float centerX2 = centerX;
        float currentPos = currentPosition;
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth((float) lineWidth);
        int i3 = i;

        // Ticks are laid left to right from currentPosition, one step per value; multiples of 5
        // get a long tick and a label, others a short one.
        while (i3 <= max) {
            if (i3 % 5 == 0) {
                canvas.drawLine(currentPos, (float) majorTop, currentPos, (float) majorBottom, linePaint);
                Rect indexBounds = tickBounds.get(i3 - i);
                String label = String.valueOf(i3);
                textPaint.getTextBounds(label, ZERO, label.length(), indexBounds);
                // The label is centered on the tick and shifted left by half a line width; its
                // baseline sits one text height above the bottom of the view.
                float textX = currentPos - (float) (indexBounds.width() >> 1) - (float) halfLineWidth;
                float textY = (float) (measuredHeight2 - indexBounds.height());
                canvas.drawText(label, textX, textY, textPaint);
            } else {
                canvas.drawLine(currentPos, (float) minorTop, currentPos, (float) minorBottom, linePaint);
            }
            currentPos = currentPos + lineWidth + tickSpacing2;
            i3++;
        }
        int thickIndicatorWidth = lineWidth * 3;
        linePaint.setColor(indicatorColor);
        linePaint.setStrokeWidth((float) thickIndicatorWidth);
        float halfThickWidth = (float) (thickIndicatorWidth >> 1);
        canvas.drawLine(centerX2 - halfThickWidth, (float) majorTop, centerX2 - halfThickWidth, (float) majorBottom, linePaint);
        linePaint.setStrokeWidth((float) thickIndicatorWidth);
        indicatorPath.reset();
        // The division is done in integers before the float conversion: indicatorHeight 10 gives
        // 20/3 = 6, so the triangle is 12 px wide at the top and reaches 10 px down to its tip.
        float triangleHeight = indicatorHeight * 2 / 3;
        indicatorPath.moveTo((centerX2 - triangleHeight) - halfThickWidth, 0.0f);
        indicatorPath.lineTo((centerX2 + triangleHeight) - halfThickWidth, 0.0f);
        indicatorPath.lineTo(centerX2 - halfThickWidth, (float) indicatorHeight);
        indicatorPath.close();
        canvas.drawPath(indicatorPath, linePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Sizes scale with the height against a 46-unit design. A height of 92 gives density 2:
        // text size 20, indicatorHeight 10, lineWidth (int)1.2 = 1, tickSpacing 15, long ticks
        // from 12 to 48 and short ticks from 24 to 48. Heights up to 76 give a lineWidth of 0.
        float density = measuredHeight / 46.0f;
        textPaint.setTextSize(10.0f * density);
        indicatorHeight = (int) (5.0f * density);
        lineWidth = (int) (0.6f * density);
        tickSpacing = 7.5f * density;
        centerX = measuredWidth >> 1;
        int tickCount = maxValue - minValue;
        float totalWidth = tickCount * tickSpacing + (tickCount + 1) * lineWidth;
        // maxPosition puts the minValue tick at the center less half a line; minPosition lies one
        // ruler width (totalWidth) further left, which brings the maxValue tick there instead.
        minPosition = (centerX - totalWidth) + (lineWidth / 2.0f);
        maxPosition = centerX - (lineWidth / 2.0f);
        // Recomputed here because the geometry may have changed; a value set before the first
        // measure is placed correctly once this runs.
        currentPosition = valueToPosition(currentValue);
        majorTickTop = (int) (indicatorHeight + density);
        majorTickBottom = majorTickTop + ((int) (18.0f * density));
        minorTickBottom = majorTickBottom;
        minorTickTop = majorTickBottom - ((int) (12.0f * density));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL); // 抬起或取消前不让父布局拦截事件

        float touchX = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 停止动画
                if (animator != null) animator.cancel();
                animator = null;

                lastTouchX = touchX;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Truncated to whole pixels; dragging right makes dx negative, which raises
                // currentPosition and lowers the value.
                int dx = (int) (lastTouchX - touchX);
                float newPosition = currentPosition - dx;
                newPosition = Math.max(minPosition, Math.min(newPosition, maxPosition));
                updatePosition("move", newPosition);
                invalidate();
                lastTouchX = touchX;
                break;

            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000); // 计算每秒的速度
                float velocityX = velocityTracker.getXVelocity();
                float minVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
                // Only a release faster than the system fling threshold keeps scrolling; a slower
                // one just snaps.
                if (Math.abs(velocityX) > minVelocity) {
                    float finalPosition = currentPosition;
                    int duration = 200;
                    float remaining;
                    // 速度逐步衰减，估算惯性滑动的终点和时长
                    do {
                        if (velocityX > 0) {
                            remaining = velocityX - 150;
                            finalPosition += remaining * remaining / 200000f;
                            velocityX = remaining;
                        } else if (velocityX < 0) {
                            velocityX += 150;
                            remaining = -velocityX;
                            finalPosition -= velocityX * velocityX / 200000f;
                        } else {
                            remaining = 0;
                        }
                        duration += 10;
                    } while (remaining > 0);
                    finalPosition = Math.max(minPosition, Math.min(finalPosition, maxPosition));
                    // Clamping first and then converting to a value and back makes the fling end
                    // exactly on a tick inside the range.
                    float targetPosition = valueToPosition(positionToValue(finalPosition));
                    duration = Math.min(duration, 1500); // 限制最大时间
                    duration = Math.max(200, duration); // 至少200毫秒
                    animatePosition(currentPosition, targetPosition, duration);
                } else {
                    // 对齐到最接近的刻度
                    float alignedPosition = valueToPosition(currentValue);
                    animatePosition(currentPosition, alignedPosition, 200);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;

            case MotionEvent.ACTION_CANCEL:
                if (animator != null) animator.cancel();
                animator = null;

                // Keeps the position where the drag stopped, clamped, and reports it with the up
                // tag rather than snapping to a tick.
                float canceledPosition = currentPosition - 0;
                canceledPosition = Math.max(minPosition, Math.min(canceledPosition, maxPosition));
                updatePosition("up", canceledPosition);
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
        }
        return true; // 确保 MOVE 等后续事件继续被传递
    }

    public void setCurrentValue(int i) {
        // The value is clamped to the range before the ruler is placed; postInvalidate lets this
        // be called from any thread.
        currentValue = Math.max(minValue, Math.min(i, maxValue));
        currentPosition = valueToPosition(currentValue);
        postInvalidate();
        handler.sendMessage(handler.obtainMessage(ZERO, "change"));
    }

    /**
     * The color setters only store the value, which shows on the next redraw.
     */
    public void setIndicatorColor(int i) {
        indicatorColor = i;
    }

    public void setLineColor(int i) {
        lineColor = i;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueChangeListener = listener;
    }

    public void setTextColor(int i) {
        textPaint.setColor(i);
    }
}
