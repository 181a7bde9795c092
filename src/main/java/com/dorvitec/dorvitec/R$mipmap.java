/*
 * Three int constants at consecutive values 0x7f100000 to 0x7f100002; no instances can be made.
 */
package com.dorvitec.dorvitec;

public final class R$mipmap {
  private R$mipmap() {
  }

  public static final int app_icon = 0x7f100000;

  public static final int app_icon_foreground = 0x7f100001;

  public static final int app_icon_round = 0x7f100002;
}
