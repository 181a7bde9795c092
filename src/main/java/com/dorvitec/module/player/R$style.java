/*
 * Generated identifiers for the two seekbar style resources, a base one and a Dark one.
 */
package com.dorvitec.module.player;

public final class R$style {
  public static final int MediaSeekbar = 0x7f140176;

  public static final int MediaSeekbarDark = 0x7f140177;

  private R$style() {}
}
