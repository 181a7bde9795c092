/*
 * Layout resource id inflated by NestedIndicatorLayoutBinding.
 */
package com.dorvitec.module.nested;

public final class R$layout {
   public static final int nested_indicator_layout = 2131558616;

   private R$layout() {
   }
}
