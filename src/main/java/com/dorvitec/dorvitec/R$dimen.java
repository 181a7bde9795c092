/*
 * Holds int constants whose names describe sizes and margins. Each field is a Java constant
 * variable, so the compiler copies its value into every class that reads it. Editing a value here
 * therefore reaches those classes only once they are recompiled as well.
 */
package com.dorvitec.dorvitec;

public final class R$dimen {
  private R$dimen() {
  }

  /**
   * 0x7f070052 prints as 2131165266 in decimal, the form a debugger or log shows.
   */
  public static final int bottom_nav_height = 0x7f070052;

  public static final int input_margin_top = 0x7f0700c7;

  public static final int normal_title_margin_top = 0x7f070343;

  /**
   * The suffixed variants 2 through 5 take consecutive values 0x7f070344 to 0x7f070347, directly
   * after normal_title_margin_top at 0x7f070343.
   */
  public static final int normal_title_margin_top2 = 0x7f070344;

  public static final int normal_title_margin_top3 = 0x7f070345;

  public static final int normal_title_margin_top4 = 0x7f070346;

  public static final int normal_title_margin_top5 = 0x7f070347;

  public static final int overheat_temp_textsize = 0x7f070357;

  public static final int overheat_tn_textsize = 0x7f070358;

  public static final int recipe_detail_float_btn_width = 0x7f070359;

  public static final int recipe_detail_float_tab_height = 0x7f07035a;

  public static final int recipe_detail_img_cover_margin = 0x7f07035b;

  public static final int recipe_item_card_height = 0x7f07035c;

  public static final int recipe_item_card_height_big = 0x7f07035d;

  public static final int recipe_item_card_width = 0x7f07035e;

  public static final int recipe_item_card_width_big = 0x7f07035f;

  public static final int recipe_item_img_height = 0x7f070360;

  public static final int recipe_item_img_height_big = 0x7f070361;

  public static final int recipe_item_ph_text_height = 0x7f070362;

  public static final int recipe_item_ph_text_width = 0x7f070363;

  public static final int select_list_item_height = 0x7f070364;

  public static final int toolbar_text_size = 0x7f07037b;

  public static final int trust_image_margin_top = 0x7f070384;
}
