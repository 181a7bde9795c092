package com.dorvitec.module.nested.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Installs its own edge-effect factory at construction, so the top edge gets a separate effect and
 * the other edges get a plain one.
 */
public class NoTopEffectRecyclerView extends RecyclerView {

    public NoTopEffectRecyclerView(Context context) {
        // Passing null attrs makes this behave like the two-argument constructor with no XML
        // attributes.
        super(context, null);
        init(context);
    }
    public NoTopEffectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoTopEffectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor, so each creation path ends up with the custom factory.
     */
    private void init(Context context) {
        setEdgeEffectFactory(new NoEdgeTopEffectFactory(context));
    }

    public static final class DefaultEdgeEffectFactory extends EdgeEffectFactory {
        /**
         * This method should return a new {@link EdgeEffect} to indicate that the user has reached
         * the touch boundary.
         *
         * @param view      The view requesting a new edge effect.
         * @param direction The direction of the edge effect from the start of the list to the end.
         *                  Can be one of {@link EdgeEffectFactory#EDGE_LEFT}, {@link
         *                  EdgeEffectFactory#EDGE_RIGHT}, {@link EdgeEffectFactory#EDGE_TOP} or {@link
         *                  EdgeEffectFactory#EDGE_BOTTOM}.
         * @see EdgeEffectFactory#EDGE_LEFT
         * @see EdgeEffectFactory#EDGE_RIGHT
         * @see EdgeEffectFactory#EDGE_TOP
         * @see EdgeEffectFactory#EDGE_BOTTOM
         */
        @NonNull
        @Override
        public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
            // Direction is ignored; every call builds a new EdgeEffect from the view's context.
            return new EdgeEffect(view.getContext());
        }
    }


    /**
     * Returns a {@link NoEdgeEffect} for the top edge and a plain {@link EdgeEffect} for the other edges.
     */
    public static final class NoEdgeTopEffectFactory extends EdgeEffectFactory {
        private final DefaultEdgeEffectFactory defaultFactory = new DefaultEdgeEffectFactory();
        /**
         * Built once per factory and returned for every top-edge request, so all those requests
         * share this one instance.
         */
        private final NoEdgeEffect effect;

        public NoEdgeTopEffectFactory(Context context) {
            this.effect = new NoEdgeEffect(context);
        }

        @NonNull
        @Override
        public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
            // Only EDGE_TOP is special-cased; left, right and bottom fall through to the default
            // factory.
            if (direction == DIRECTION_TOP) {
                return effect;
            }
            return defaultFactory.createEdgeEffect(view, direction);
        }
    }
}
