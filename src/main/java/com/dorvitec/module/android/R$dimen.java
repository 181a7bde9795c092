/*
 * Holds the two dimension resource IDs this module declares, as integer constants.
 */
package com.dorvitec.module.android;

public final class R$dimen {
   public static final int single_btn_corner_size = 2131166053;
   public static final int two_btn_corner_size = 2131166085;

   private R$dimen() {
   }
}
