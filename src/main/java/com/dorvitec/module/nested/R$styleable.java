/*
 * Attribute ids for NestedRecyclerViewLayout, in the same order as the index constants; for
 * example, index 2 (holdDeltaY) selects 2130969203, which equals R$attr.holdDeltaY.
 */
package com.dorvitec.module.nested;

public final class R$styleable {
   public static final int[] NestedRecyclerViewLayout = new int[]{
      2130969183,
      2130969184,
      2130969203
   };
   public static final int NestedRecyclerViewLayout_hasIndicatorInDecorView = 0;
   public static final int NestedRecyclerViewLayout_hasIndicatorInLayout = 1;
   public static final int NestedRecyclerViewLayout_holdDeltaY = 2;

   private R$styleable() {
   }
}
