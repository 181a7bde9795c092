/*
 * Holds int constants whose names describe screen and list-row layouts. Values start with 0x7f0d
 * and rise strictly down the listing, so each is unique here and cannot equal a constant from the
 * sibling classes, whose prefixes differ.
 */
package com.dorvitec.dorvitec;

public final class R$layout {
  private R$layout() {
  }

  /**
   * 0x7f0d001c, the lowest value here, is 2131558428 in decimal; cooking_probe_notification_icon
   * follows one above it.
   */
  public static final int cooking_probe_notification = 0x7f0d001c;

  public static final int cooking_probe_notification_icon = 0x7f0d001d;

  /**
   * The six dialog layouts take consecutive values, 0x7f0d0033 to 0x7f0d0038.
   */
  public static final int dialog_apply_trust = 0x7f0d0033;

  public static final int dialog_check_app_update = 0x7f0d0034;

  public static final int dialog_edit_text = 0x7f0d0035;

  public static final int dialog_set_cooking_time_note = 0x7f0d0036;

  public static final int dialog_set_target_temp_note = 0x7f0d0037;

  public static final int dialog_switch_custom = 0x7f0d0038;

  public static final int fragment_bt_find_devices_wt = 0x7f0d0050;

  public static final int fragment_bt_input_wifi = 0x7f0d0051;

  public static final int fragment_bt_pairing_v2 = 0x7f0d0052;

  public static final int fragment_bt_search_wifi = 0x7f0d0053;

  public static final int fragment_current_password = 0x7f0d0054;

  public static final int fragment_debug_deviceh5 = 0x7f0d0055;

  public static final int fragment_delete_account = 0x7f0d0056;

  public static final int fragment_env_custom = 0x7f0d0057;

  public static final int fragment_feedback = 0x7f0d0058;

  public static final int fragment_feedback_select_pic = 0x7f0d0059;

  public static final int fragment_guide = 0x7f0d005a;

  public static final int fragment_history = 0x7f0d005b;

  public static final int fragment_home = 0x7f0d005c;

  public static final int fragment_login_layout = 0x7f0d005d;

  public static final int fragment_main = 0x7f0d005e;

  public static final int fragment_mine = 0x7f0d005f;

  public static final int fragment_my_info = 0x7f0d0060;

  public static final int fragment_new_feature = 0x7f0d0061;

  public static final int fragment_new_password = 0x7f0d0062;

  /**
   * fragment_notifications and fragment_notifications_holder are one apart (0x7f0d0063,
   * 0x7f0d0064), and so are fragment_notify_setting and fragment_notify_setting_holder
   * (0x7f0d0065, 0x7f0d0066).
   */
  public static final int fragment_notifications = 0x7f0d0063;

  public static final int fragment_notifications_holder = 0x7f0d0064;

  public static final int fragment_notify_setting = 0x7f0d0065;

  public static final int fragment_notify_setting_holder = 0x7f0d0066;

  public static final int fragment_overheat_layout = 0x7f0d0067;

  public static final int fragment_overheat_one_probe = 0x7f0d0068;

  public static final int fragment_overheat_view = 0x7f0d0069;

  /**
   * The three avoid stubs and the cause stub run 0x7f0d006a to 0x7f0d006d, in the same order as
   * R$id.viewStubAvoidX150X179 through viewStubCause at 0x7f0a0407 to 0x7f0a040a. The low digits
   * differ, so an id from that class never equals one of these layouts, and both being int means
   * the compiler will not catch a swap.
   */
  public static final int fragment_overheat_view_stub_avoid_x150_x179 = 0x7f0d006a;

  public static final int fragment_overheat_view_stub_avoid_x177 = 0x7f0d006b;

  public static final int fragment_overheat_view_stub_avoid_x190 = 0x7f0d006c;

  public static final int fragment_overheat_view_stub_cause = 0x7f0d006d;

  public static final int fragment_recipe_details = 0x7f0d006e;

  public static final int fragment_reset_password = 0x7f0d006f;

  public static final int fragment_search_history = 0x7f0d0070;

  public static final int fragment_search_result = 0x7f0d0071;

  public static final int fragment_set_proxy = 0x7f0d0072;

  public static final int fragment_sign_email = 0x7f0d0073;

  public static final int fragment_sign_email_region_topright = 0x7f0d0074;

  public static final int fragment_switch_environment = 0x7f0d0075;

  /**
   * This field's value 0x7f0d0077 follows fragment_switch_environment even though its name sorts
   * among the fragment_d entries. Ordering these constants by value therefore does not match
   * ordering them alphabetically by name.
   */
  public static final int fragment_dorvitec_web_view = 0x7f0d0077;

  public static final int fragment_verify_email = 0x7f0d0079;

  public static final int global_floating_overheat_layout = 0x7f0d007a;

  public static final int hide_account_layout = 0x7f0d007b;

  public static final int holder_about_version_info = 0x7f0d007c;

  public static final int holder_base_item_page = 0x7f0d007d;

  public static final int holder_bt_devices_found_group_wt = 0x7f0d007e;

  public static final int holder_bt_devices_found_item_wt = 0x7f0d007f;

  public static final int holder_bt_search_wifi_item = 0x7f0d0080;

  public static final int holder_bt_search_wifi_item_manual = 0x7f0d0081;

  public static final int holder_feedback_select_pic = 0x7f0d0082;

  public static final int holder_history_item = 0x7f0d0083;

  public static final int holder_home_agroup = 0x7f0d0084;

  /**
   * The four holder_home_item entries are consecutive, 0x7f0d0085 to 0x7f0d0088, with each plain
   * layout followed by its _big variant.
   */
  public static final int holder_home_item_ph_recipe = 0x7f0d0085;

  public static final int holder_home_item_ph_recipe_big = 0x7f0d0086;

  public static final int holder_home_item_recipe = 0x7f0d0087;

  public static final int holder_home_item_recipe_big = 0x7f0d0088;

  /**
   * The four holder_input entries are consecutive, 0x7f0d0089 to 0x7f0d008c.
   */
  public static final int holder_input_email = 0x7f0d0089;

  public static final int holder_input_fake_region = 0x7f0d008a;

  public static final int holder_input_normal = 0x7f0d008b;

  public static final int holder_input_password = 0x7f0d008c;

  public static final int holder_list_item_line = 0x7f0d008d;

  /**
   * The nine holder_recipe_details entries fill 0x7f0d008f to 0x7f0d0097; the digits inside their
   * names (1, 3, 4, 5, 6) belong to the names only and match neither positions nor values.
   */
  public static final int holder_recipe_details_1heads = 0x7f0d008f;

  public static final int holder_recipe_details_1placeholder = 0x7f0d0090;

  public static final int holder_recipe_details_3title = 0x7f0d0091;

  public static final int holder_recipe_details_4title_sub = 0x7f0d0092;

  public static final int holder_recipe_details_5two_words = 0x7f0d0093;

  public static final int holder_recipe_details_6step = 0x7f0d0094;

  public static final int holder_recipe_details_6step_doneness = 0x7f0d0095;

  public static final int holder_recipe_details_6step_doneness_head = 0x7f0d0096;

  public static final int holder_recipe_details_margin24 = 0x7f0d0097;

  public static final int holder_select_list_item = 0x7f0d0098;

  public static final int holder_select_list_item2 = 0x7f0d0099;

  public static final int holder_simple_text = 0x7f0d009a;

  public static final int holder_simple_text2 = 0x7f0d009b;

  public static final int holder_switch_environment = 0x7f0d009c;

  public static final int item_main_bottom_menu = 0x7f0d00a1;

  public static final int left_icon_and_text = 0x7f0d00a2;

  /**
   * 0x7f0d00e9, the highest value here, is 2131558633 in decimal.
   */
  public static final int overheat_temperature_textview = 0x7f0d00e9;
}
