/*
 * Holds the single layout resource ID this module declares, as a constant.
 */
package com.dorvitec.module.android;

public final class R$layout {
   public static final int fragment_uncaught_exception = 2131558520;

   private R$layout() {
   }
}
