/*
 * Three static int constants; the private constructor stops anyone creating an instance.
 */
package com.dorvitec.dorvitec;

public final class R$color {
  private R$color() {
  }

  public static final int alert_red = 0x7f06001b;

  public static final int app_icon_background = 0x7f06001e;

  public static final int color_49 = 0x7f060036;
}
