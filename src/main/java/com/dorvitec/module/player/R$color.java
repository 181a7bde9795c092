/*
 * Holds a generated integer resource identifier for one color in this module.
 */
package com.dorvitec.module.player;

public final class R$color {
  public static final int indicator_color = 0x7f0600cb;

  private R$color() {}
}
