/*
 * Generated layout identifiers, each of which is inflated by the matching binding class in the
 * databinding package.
 */
package com.dorvitec.module.player;

public final class R$layout {
  public static final int view_dorvitec_video = 0x7f0d00fe;

  public static final int view_dorvitec_video_dark = 0x7f0d00ff;

  public static final int view_dorvitec_video_no_any_ctr = 0x7f0d0100;

  public static final int view_dorvitec_video_time = 0x7f0d0101;

  private R$layout() {}
}
