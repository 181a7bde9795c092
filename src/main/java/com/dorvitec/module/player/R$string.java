/*
 * Generated integer identifiers for this module's string resources, referenced by constant name.
 */
package com.dorvitec.module.player;

public final class R$string {
  public static final int check_your_connection = 0x7f130041;

  public static final int media_failed_to_load = 0x7f13012a;

  public static final int retry = 0x7f1301ca;

  public static final int video_fail_hint = 0x7f130216;

  private R$string() {}
}
