/*
 * Describes corner radii as either one size shared by all corners or a separate size for each
 * corner.
 */
package com.dorvitec.module.android.view

class BackgroundDrawableBuilder {

    sealed class CornerRadius {

        class AllCornerRadius(
            val size: Float
        ) : CornerRadius()

        class EachCornerRadius(
            val topLeft: Float,
            val topRight: Float,
            val bottomLeft: Float,
            val bottomRight: Float
        ) : CornerRadius()
    }
}
