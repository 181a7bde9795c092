/*
 * Holds integer resource IDs for this module's colors as constants. The three
 * color_glide_gray_default variants take consecutive IDs 2131099716 to 2131099718, so picking a
 * neighbouring constant still compiles but selects another color.
 */
package com.dorvitec.module.android;

public final class R$color {
   public static final int black = 2131099684;
   public static final int color_edit_background = 2131099709;
   public static final int color_edit_background_error = 2131099710;
   public static final int color_edit_board_error = 2131099711;
   public static final int color_glide_gray_default = 2131099716;
   public static final int color_glide_gray_default2 = 2131099717;
   public static final int color_glide_gray_default_dark = 2131099718;
   public static final int white = 2131100562;
   public static final int windowBackground = 2131100563;

   private R$color() {
   }
}
