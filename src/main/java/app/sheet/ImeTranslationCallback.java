/*
 * Moves a view along with an inset animation by translation alone. It records the view's screen Y
 * when the animation starts and measures it again when it ends. Translating by the difference
 * keeps the view visually at its start position. While an animation with bit 8 set in its type
 * mask is in progress, the translation is interpolated from that stored offset toward 0, and only
 * the first such animation is used.
 */
package app.sheet;

import view.tree.InsetsAnimation;
import view.tree.InsetsAnimationCallback;
import view.tree.WindowInsetsWrapper;

import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import app.common.UriInfo;

import java.util.List;

public final class ImeTranslationCallback extends InsetsAnimationCallback {
    public final View view;
    public int startY;
    public int offset;

    public final int[] location = new int[2];

    public ImeTranslationCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onPrepare(InsetsAnimation animation) {
        view.setTranslationY(0f);
    }

    @Override
    public final void onStart(InsetsAnimation animation) {
        View view = this.view;
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public final WindowInsetsWrapper onProgress(WindowInsetsWrapper insets,
                                                List runningAnimations) {
        for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float ty = AnimationUtils.lerp(offset, 0, animation.impl.getInterpolatedFraction());
                view.setTranslationY(ty);
                break;
            }
        }
        return insets;
    }

    @Override
    public final UriInfo onEnd(InsetsAnimation animation,
                               UriInfo bounds) {
        View view = this.view;
        view.getLocationOnScreen(location);
        int y = location[1];
        // Example: a start Y of 1200 and an end Y of 800 give an offset of 400; at an interpolated
        // fraction of 0.25, onProgress sets lerp(400, 0, 0.25) = 300.
        offset = startY - y;
        view.setTranslationY(offset);
        return bounds;
    }
}
