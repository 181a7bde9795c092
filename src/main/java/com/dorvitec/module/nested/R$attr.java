/*
 * Attribute resource ids, also listed in the NestedRecyclerViewLayout styleable array.
 */
package com.dorvitec.module.nested;

public final class R$attr {
   public static final int hasIndicatorInDecorView = 2130969183;
   public static final int hasIndicatorInLayout = 2130969184;
   public static final int holdDeltaY = 2130969203;

   private R$attr() {
   }
}
