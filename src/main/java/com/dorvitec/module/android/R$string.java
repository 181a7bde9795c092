/*
 * Holds the one string resource ID this module declares, as a constant.
 */
package com.dorvitec.module.android;

public final class R$string {
   public static final int network_not_available = 2131951982;

   private R$string() {
   }
}
