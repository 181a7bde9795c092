/*
 * Generated integer identifiers for this module's drawables, most of which come as a base name and
 * a dark-suffixed pair.
 */
package com.dorvitec.module.player;

public final class R$drawable {
  public static final int icon_video_pause = 0x7f080169;

  public static final int icon_video_pause_dark = 0x7f08016a;

  public static final int icon_video_play = 0x7f08016b;

  public static final int icon_video_play_dark = 0x7f08016c;

  public static final int seekbar_bg = 0x7f0801dc;

  public static final int seekbar_bg_dark = 0x7f0801dd;

  public static final int time_linear_gradient = 0x7f0801e4;

  public static final int video_controller_bg = 0x7f080208;

  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private R$drawable() {}
}
