/*
 * Generated integer view identifiers; the binding classes pass these to findChildViewById to check
 * that each required child view exists.
 */
package com.dorvitec.module.player;

public final class R$id {
  public static final int bottomCover = 0x7f0a0098;

  public static final int ivPlayBtn = 0x7f0a0220;

  public static final int ivPlayCenter = 0x7f0a0221;

  public static final int loading = 0x7f0a0248;

  public static final int loadingIndicator = 0x7f0a024e;

  public static final int seekBar = 0x7f0a0345;

  public static final int textureView = 0x7f0a03bf;

  public static final int timeTv = 0x7f0a03c3;

  private R$id() {}
}
