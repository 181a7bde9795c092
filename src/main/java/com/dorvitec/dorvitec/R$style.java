/*
 * Five int constants; the two roundedCorner styles are adjacent, 0x7f1404d7 and 0x7f1404d8, and
 * nothing can instantiate the class.
 */
package com.dorvitec.dorvitec;

public final class R$style {
  private R$style() {
  }

  public static final int My_Translucent = 0x7f14017a;

  public static final int SplashTheme = 0x7f1401e0;

  public static final int Theme_ModuleDorvitec = 0x7f1402c8;

  public static final int roundedCorner12dpStyle = 0x7f1404d7;

  public static final int roundedCorner6dpStyle = 0x7f1404d8;
}
