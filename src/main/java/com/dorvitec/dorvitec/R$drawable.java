/*
 * Holds int constants whose names describe images, icons and shaped backgrounds. Every value
 * starts with 0x7f08, and the values rise strictly from top to bottom, so no two fields share one.
 * That also lets a switch use several of them as case labels without a duplicate-label error.
 * Names that come in state pairs or numbered runs sit on adjacent values, recorded below with
 * their numbers.
 */
package com.dorvitec.dorvitec;

/**
 * Declared final, so no subclass of this holder can exist.
 */
public final class R$drawable {
  /**
   * Private, so code outside this class cannot create an instance; the fields are reached through
   * the class name.
   */
  private R$drawable() {
  }

  /**
   * 0x7f080077 is 2131230839 in decimal: 0x7f080000 is 2131230720, and 0x77 adds 119.
   */
  public static final int action_cook = 0x7f080077;

  public static final int action_delete_gray = 0x7f080078;

  public static final int action_remove = 0x7f080079;

  public static final int big_guide = 0x7f08007c;

  /**
   * checkbox_checked and checkbox_not_checked differ by exactly one (0x7f080085 and 0x7f080086);
   * toggling between them by adding or subtracting one would break as soon as either value
   * changed, while naming both fields would not.
   */
  public static final int checkbox_checked = 0x7f080085;

  public static final int checkbox_not_checked = 0x7f080086;

  public static final int corner_bg_setting_item_16dp = 0x7f08009c;

  public static final int corner_blank_dark_6dp = 0x7f08009d;

  public static final int corner_blank_gray = 0x7f08009e;

  public static final int corner_full_dark_12dp = 0x7f0800a3;

  public static final int corner_full_dark_3dp_3b = 0x7f0800a4;

  public static final int corner_full_dark_6dp = 0x7f0800a5;

  public static final int corner_full_light_6dp = 0x7f0800a6;

  public static final int corner_search_bg = 0x7f0800a7;

  public static final int corner_top_head_dark_bg = 0x7f0800a8;

  public static final int default_small_icon_black = 0x7f0800bc;

  public static final int detail_receipe_ic_back = 0x7f0800c2;

  /**
   * The no and yes favorite icons sit at 0x7f0800c3 and 0x7f0800c4, a pair one apart, like
   * ic_recipe_not_favourite and ic_recipe_yes_favourite further down at 0x7f080150 and 0x7f080151.
   */
  public static final int detail_receipe_ic_no_favorite = 0x7f0800c3;

  public static final int detail_receipe_ic_yes_favorite = 0x7f0800c4;

  public static final int error_alert = 0x7f0800c7;

  public static final int error_alert_big = 0x7f0800c8;

  public static final int et_clear_action_icon = 0x7f0800c9;

  public static final int feedback_pic_add = 0x7f08011c;

  public static final int feedback_pic_delete = 0x7f08011d;

  public static final int google_login_new = 0x7f080120;

  public static final int guide_luancher_logo = 0x7f080123;

  public static final int ic_chart = 0x7f08012c;

  public static final int ic_clear_search = 0x7f08012e;

  public static final int ic_correct = 0x7f080131;

  public static final int ic_default_avatar = 0x7f080132;

  public static final int ic_delete = 0x7f080133;

  /**
   * The no_select and selected variants of ic_device_list, ic_profile and ic_recipes each form a
   * pair one apart, ending in 0x134/0x135, 0x14e/0x14f and 0x152/0x153.
   */
  public static final int ic_device_list_no_select = 0x7f080134;

  public static final int ic_device_list_selected = 0x7f080135;

  public static final int ic_difficulty = 0x7f080136;

  public static final int ic_edit_name = 0x7f080137;

  public static final int ic_error = 0x7f080138;

  public static final int ic_exchange = 0x7f080139;

  public static final int ic_favorite_setting = 0x7f08013a;

  public static final int ic_ingredient = 0x7f08013b;

  public static final int ic_launcher_no_bg_small = 0x7f08013d;

  public static final int ic_loading_recipe_icon = 0x7f08013e;

  public static final int ic_lock_filled = 0x7f08013f;

  public static final int ic_menu_notify_delete_all = 0x7f080143;

  public static final int ic_menu_notify_setting = 0x7f080144;

  public static final int ic_next = 0x7f080149;

  public static final int ic_note = 0x7f08014a;

  public static final int ic_notification = 0x7f08014b;

  public static final int ic_notifications_empty = 0x7f08014c;

  public static final int ic_pot = 0x7f08014d;

  public static final int ic_profile_no_select = 0x7f08014e;

  public static final int ic_profile_selected = 0x7f08014f;

  public static final int ic_recipe_not_favourite = 0x7f080150;

  public static final int ic_recipe_yes_favourite = 0x7f080151;

  public static final int ic_recipes_no_select = 0x7f080152;

  public static final int ic_recipes_selected = 0x7f080153;

  public static final int ic_region = 0x7f080154;

  public static final int ic_settings = 0x7f080156;

  public static final int ic_sign_email = 0x7f080157;

  public static final int ic_sign_nickname = 0x7f080158;

  public static final int ic_sign_password = 0x7f080159;

  public static final int ic_success = 0x7f08015a;

  public static final int ic_switch_region = 0x7f08015b;

  public static final int ic_tm_notify_icon = 0x7f08015c;

  public static final int ic_wifi_tiny = 0x7f08015d;

  public static final int icon_difficulty = 0x7f08015f;

  public static final int icon_eye = 0x7f080160;

  public static final int icon_facebook_login = 0x7f080161;

  public static final int icon_home_head_search = 0x7f080162;

  public static final int icon_prepare = 0x7f080163;

  public static final int icon_servings = 0x7f080164;

  public static final int icon_temperature = 0x7f080165;

  public static final int icon_time = 0x7f080166;

  public static final int icon_toolbar_close = 0x7f080167;

  public static final int icon_upgrade = 0x7f080168;

  public static final int image_two_line_indicator = 0x7f08016d;

  public static final int img_about = 0x7f08016e;

  public static final int img_feedback = 0x7f08016f;

  public static final int img_history = 0x7f080170;

  public static final int img_settings = 0x7f080171;

  /**
   * input_eye_close_icon and input_eye_open_icon are one apart, at 0x7f080173 and 0x7f080174.
   */
  public static final int input_eye_close_icon = 0x7f080173;

  public static final int input_eye_open_icon = 0x7f080174;

  /**
   * The five linear_gradient_bg entries run consecutively from 0x7f080175 to 0x7f080179.
   */
  public static final int linear_gradient_bg_guide_top = 0x7f080175;

  public static final int linear_gradient_bg_overheat_bottom = 0x7f080176;

  public static final int linear_gradient_bg_overheat_top = 0x7f080177;

  public static final int linear_gradient_bg_scale_left = 0x7f080178;

  public static final int linear_gradient_bg_scale_right = 0x7f080179;

  public static final int no_history = 0x7f0801b6;

  public static final int no_result_image = 0x7f0801b7;

  public static final int notification_red_index_bg = 0x7f0801c1;

  /**
   * overheat_dot_normal and overheat_dot_red are adjacent, at 0x7f0801c6 and 0x7f0801c7.
   */
  public static final int overheat_dot_normal = 0x7f0801c6;

  public static final int overheat_dot_red = 0x7f0801c7;

  public static final int pic_wifi_off = 0x7f0801c8;

  public static final int probe_draw_horz = 0x7f0801c9;

  /**
   * probe_index_1 to probe_index_4 run consecutively from 0x7f0801ca to 0x7f0801cd, so
   * probe_index_1 + 2 equals probe_index_3 with these values. A lookup built on that offset rather
   * than on the names would break the moment any value here moved.
   */
  public static final int probe_index_1 = 0x7f0801ca;

  public static final int probe_index_2 = 0x7f0801cb;

  public static final int probe_index_3 = 0x7f0801cc;

  public static final int probe_index_4 = 0x7f0801cd;

  /**
   * Each probe_meat bad/good pair sits on two adjacent values, bad first: 0x7f0801ce/0x7f0801cf,
   * 0x7f0801d0/0x7f0801d1 and 0x7f0801d2/0x7f0801d3. The three probe_vert_points entries follow at
   * 0x7f0801d4 to 0x7f0801d6.
   */
  public static final int probe_meat_x150_x179_bad = 0x7f0801ce;

  public static final int probe_meat_x150_x179_good = 0x7f0801cf;

  public static final int probe_meat_x177_bad = 0x7f0801d0;

  public static final int probe_meat_x177_good = 0x7f0801d1;

  public static final int probe_meat_x190_bad = 0x7f0801d2;

  public static final int probe_meat_x190_good = 0x7f0801d3;

  public static final int probe_vert_points_x150_179 = 0x7f0801d4;

  public static final int probe_vert_points_x177 = 0x7f0801d5;

  public static final int probe_vert_points_x190 = 0x7f0801d6;

  public static final int right_more_icon = 0x7f0801d7;

  public static final int round_brand = 0x7f0801d8;

  public static final int round_dark_bg = 0x7f0801d9;

  public static final int round_red = 0x7f0801da;

  public static final int round_red_small = 0x7f0801db;

  public static final int splash_icon = 0x7f0801df;

  /**
   * The six trust_new_wt entries run consecutively from 0x7f0801ec to 0x7f0801f1, even though the
   * numbers in their names skip (02, 06, 07, 09, 10, 11), so a name number cannot be turned into a
   * value by arithmetic.
   */
  public static final int trust_new_wt02 = 0x7f0801ec;

  public static final int trust_new_wt06 = 0x7f0801ed;

  public static final int trust_new_wt07 = 0x7f0801ee;

  public static final int trust_new_wt09 = 0x7f0801ef;

  public static final int trust_new_wt10 = 0x7f0801f0;

  public static final int trust_new_wt11 = 0x7f0801f1;

  public static final int white_bg_back_icon = 0x7f080209;

  /**
   * wifi_signal_1 to wifi_signal_4 run consecutively from 0x7f08020a to 0x7f08020d, the highest
   * values in this class; 0x7f08020d is 2131231245 in decimal.
   */
  public static final int wifi_signal_1 = 0x7f08020a;

  public static final int wifi_signal_2 = 0x7f08020b;

  public static final int wifi_signal_3 = 0x7f08020c;

  public static final int wifi_signal_4 = 0x7f08020d;
}
