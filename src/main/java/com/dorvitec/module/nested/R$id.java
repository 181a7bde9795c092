/*
 * View ids that NestedIndicatorLayoutBinding.bind looks up in the nested indicator layout.
 */
package com.dorvitec.module.nested;

public final class R$id {
   public static final int contentHost = 2131362018;
   public static final int indicator = 2131362306;
   public static final int myToolbar = 2131362464;

   private R$id() {
   }
}
