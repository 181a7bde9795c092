/*
 * Layout resource ids for the light and dark crop-circle screens.
 */
package com.dorvitec.module.imageprocessor;

public final class R$layout {
   public static final int crop_circle_layout = 2131558430;
   public static final int crop_circle_layout_dark = 2131558431;

   private R$layout() {
   }
}
