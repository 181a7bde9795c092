/*
 * Dimension resource ids; the integers only identify the resources, whose sizes are resolved at
 * run time.
 */
package com.dorvitec.module.nested;

public final class R$dimen {
   public static final int nested_indicator_toolbar_holdy = 2131166015;
   public static final int nested_indicator_toolbar_margin_end = 2131166016;
   public static final int nested_indicator_toolbar_margin_start = 2131166017;
   public static final int nested_indicator_toolbar_margin_top = 2131166018;

   private R$dimen() {
   }
}
