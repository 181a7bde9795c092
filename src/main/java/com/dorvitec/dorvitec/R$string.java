/*
 * Holds int constants whose names describe text entries such as labels, titles and messages. Every
 * value starts with 0x7f13 and the values rise strictly down the listing, so none repeats here. A
 * field holds only an int id, never the text, so reading one yields a number rather than words.
 */
package com.dorvitec.dorvitec;

public final class R$string {
  /**
   * With the constructor private and the class final, these constants are reached only through the
   * class name.
   */
  private R$string() {
  }

  /**
   * about is 0x7f13001b: 0x7f130000 is 2131951616, and 0x1b adds 27, giving 2131951643.
   */
  public static final int about = 0x7f13001b;

  public static final int account = 0x7f13001c;

  public static final int account_deleted_successfully = 0x7f13001d;

  public static final int already_have_an_account = 0x7f13001e;

  public static final int ambient = 0x7f13001f;

  public static final int ambient_sensor = 0x7f130020;

  public static final int and = 0x7f130021;

  public static final int app_name = 0x7f130023;

  public static final int available = 0x7f130026;

  public static final int back = 0x7f130027;

  public static final int base_battery_low = 0x7f130028;

  public static final int bt_sign_in = 0x7f13002f;

  public static final int bt_switch = 0x7f130030;

  public static final int camera = 0x7f130038;

  public static final int cancel = 0x7f13003b;

  public static final int change_password = 0x7f13003c;

  public static final int check = 0x7f130040;

  public static final int chef_s_choice = 0x7f130042;

  public static final int choose_from_photos = 0x7f130043;

  public static final int clear_cache = 0x7f130044;

  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130046;

  public static final int confirm = 0x7f130059;

  public static final int confirm_new_password = 0x7f13005b;

  public static final int confirm_on_device = 0x7f13005c;

  public static final int confirm_on_device_in = 0x7f13005d;

  public static final int confirmation = 0x7f13005e;

  public static final int connect = 0x7f13005f;

  public static final int connected = 0x7f130060;

  public static final int connection_success_desc = 0x7f130061;

  public static final int contact_us = 0x7f130062;

  public static final int cook_again = 0x7f130063;

  public static final int cook_history = 0x7f130064;

  public static final int cooking_insert_probe_instruction = 0x7f130065;

  /**
   * The four cooking_state entries run consecutively from 0x7f130066 to 0x7f130069, in the order
   * cooking, ready, remove, resting.
   */
  public static final int cooking_state_cooking = 0x7f130066;

  public static final int cooking_state_ready = 0x7f130067;

  public static final int cooking_state_remove = 0x7f130068;

  public static final int cooking_state_resting = 0x7f130069;

  public static final int copy_email_address = 0x7f13006a;

  public static final int create_account_successful = 0x7f13006b;

  public static final int current_password = 0x7f13006c;

  public static final int delete = 0x7f13006e;

  public static final int delete_account = 0x7f13006f;

  /**
   * delete_account_ask and delete_account_dialog_title follow delete_account at 0x7f130070 and
   * 0x7f130071. delete_all_notifications, delete_notifications_warning and
   * delete_your_account_tips continue the run up to 0x7f130074.
   */
  public static final int delete_account_ask = 0x7f130070;

  public static final int delete_account_dialog_title = 0x7f130071;

  public static final int delete_all_notifications = 0x7f130072;

  public static final int delete_notifications_warning = 0x7f130073;

  public static final int delete_your_account_tips = 0x7f130074;

  public static final int describe_your_problem = 0x7f130075;

  public static final int details = 0x7f130076;

  public static final int device_error_code = 0x7f130077;

  public static final int device_notification_management = 0x7f130078;

  public static final int device_notifications = 0x7f130079;

  public static final int device_upgrades_suc = 0x7f13007a;

  public static final int devices_name = 0x7f13007b;

  public static final int difficulty = 0x7f13007c;

  public static final int directions = 0x7f13007d;

  public static final int dismiss = 0x7f13007e;

  public static final int don_t_have_an_account = 0x7f13007f;

  public static final int done = 0x7f130080;

  public static final int doneness_temperature = 0x7f130081;

  /**
   * easy (0x7f130083), medium (0x7f13012b) and hard (0x7f1300ec) sort numerically as easy, hard,
   * medium, so the numeric order of these ids is not the order of the words.
   */
  public static final int easy = 0x7f130083;

  public static final int email_address = 0x7f130084;

  public static final int email_error_message = 0x7f130085;

  public static final int empty_history_hint = 0x7f130086;

  public static final int enable_notification_permission = 0x7f130087;

  public static final int enter_details_of_your_problem_we_will_fix_it_asap = 0x7f130088;

  public static final int enter_nickname = 0x7f130089;

  public static final int equipment = 0x7f13008a;

  public static final int error_device_no_found = 0x7f13008c;

  public static final int facebook = 0x7f1300c9;

  public static final int facebook_app_id = 0x7f1300ca;

  public static final int facebook_client_token = 0x7f1300cb;

  public static final int failed = 0x7f1300cc;

  public static final int favorites = 0x7f1300cd;

  public static final int fb_login_protocol_scheme = 0x7f1300ce;

  public static final int feedback = 0x7f1300d0;

  /**
   * The five firebase_notification_channel_name entries are consecutive, 0x7f1300d8 to 0x7f1300dc,
   * with the unsuffixed one first.
   */
  public static final int firebase_notification_channel_name = 0x7f1300d8;

  public static final int firebase_notification_channel_name_general = 0x7f1300d9;

  public static final int firebase_notification_channel_name_ready = 0x7f1300da;

  public static final int firebase_notification_channel_name_remove = 0x7f1300db;

  public static final int firebase_notification_channel_name_warning = 0x7f1300dc;

  public static final int forgot_password = 0x7f1300dd;

  public static final int gcm_defaultSenderId = 0x7f1300de;

  public static final int give_feedback = 0x7f1300e2;

  public static final int give_feedback_success = 0x7f1300e3;

  public static final int google = 0x7f1300e4;

  /**
   * Fields such as google_api_key and facebook_client_token hold only an int id (0x7f1300e5 for
   * this one); the value their names refer to is not stored in this class.
   */
  public static final int google_api_key = 0x7f1300e5;

  public static final int google_app_id = 0x7f1300e6;

  public static final int google_crash_reporting_api_key = 0x7f1300e7;

  public static final int google_login_client_id = 0x7f1300e8;

  public static final int google_storage_bucket = 0x7f1300e9;

  public static final int got_it = 0x7f1300ea;

  public static final int h = 0x7f1300eb;

  public static final int hard = 0x7f1300ec;

  public static final int how_avoid_overheat = 0x7f1300ee;

  public static final int i_accept_the = 0x7f1300ef;

  public static final int ingredients = 0x7f1300f1;

  public static final int internal_sensors = 0x7f1300f2;

  public static final int language = 0x7f1300f4;

  /**
   * language_de, language_en and language_fr are consecutive, 0x7f1300f5 to 0x7f1300f7, one above
   * language itself at 0x7f1300f4.
   */
  public static final int language_de = 0x7f1300f5;

  public static final int language_en = 0x7f1300f6;

  public static final int language_fr = 0x7f1300f7;

  public static final int later = 0x7f1300f8;

  public static final int limit_to_temperature = 0x7f1300f9;

  public static final int live_notification_channel_desc = 0x7f1300fa;

  public static final int live_notification_channel_name = 0x7f1300fb;

  public static final int login_hint_sign_in_with_email = 0x7f1300fc;

  public static final int make_sure_near_device_until_paired = 0x7f13010d;

  public static final int maximum_of_3_photos = 0x7f130124;

  public static final int measure_metric_desc = 0x7f130125;

  /**
   * measure_units and its _metric and _us variants sit at 0x7f130126 to 0x7f130128, between
   * measure_metric_desc (0x7f130125) and measure_us_desc (0x7f130129).
   */
  public static final int measure_units = 0x7f130126;

  public static final int measure_units_metric = 0x7f130127;

  public static final int measure_units_us = 0x7f130128;

  public static final int measure_us_desc = 0x7f130129;

  public static final int medium = 0x7f13012b;

  public static final int min = 0x7f13012c;

  public static final int mode = 0x7f13012d;

  public static final int nearby_devices = 0x7f13016c;

  public static final int network_name = 0x7f13016d;

  public static final int new_feature_msg = 0x7f13016f;

  public static final int new_feature_title = 0x7f130170;

  public static final int new_password = 0x7f130171;

  public static final int new_password_is_updated = 0x7f130172;

  public static final int next = 0x7f130173;

  public static final int nickname = 0x7f130174;

  public static final int nickname_optional = 0x7f130175;

  public static final int no_devices_found = 0x7f130176;

  public static final int no_favorites_list = 0x7f130177;

  public static final int no_notifications = 0x7f130178;

  public static final int no_recipes_be_cooked = 0x7f130179;

  public static final int no_result = 0x7f13017a;

  public static final int no_wifi_found = 0x7f13017b;

  public static final int note = 0x7f13017c;

  public static final int note_that_if_you_delete_your_account = 0x7f13017d;

  public static final int notification_settings = 0x7f13017e;

  /**
   * notification_time_fmt and notification_time_fmt1 are adjacent, 0x7f13017f and 0x7f130180,
   * across the 0x17f to 0x180 carry.
   */
  public static final int notification_time_fmt = 0x7f13017f;

  public static final int notification_time_fmt1 = 0x7f130180;

  public static final int notifications = 0x7f130181;

  public static final int ok = 0x7f130182;

  public static final int other_dots = 0x7f130183;

  /**
   * overheat_guide_l1 to overheat_guide_l6 take 0x7f130184 to 0x7f130189, followed by
   * overheat_guide_le at 0x7f13018a and overheat_guide_ls at 0x7f13018b.
   */
  public static final int overheat_guide_l1 = 0x7f130184;

  public static final int overheat_guide_l2 = 0x7f130185;

  public static final int overheat_guide_l3 = 0x7f130186;

  public static final int overheat_guide_l4 = 0x7f130187;

  public static final int overheat_guide_l5 = 0x7f130188;

  public static final int overheat_guide_l6 = 0x7f130189;

  public static final int overheat_guide_le = 0x7f13018a;

  public static final int overheat_guide_ls = 0x7f13018b;

  public static final int overheating = 0x7f13018c;

  public static final int overheating_causes = 0x7f13018d;

  public static final int overheating_sensors = 0x7f13018e;

  /**
   * pair_error_disconnect, pair_error_network_not_connected and pair_error_time_out are
   * consecutive, 0x7f13018f to 0x7f130191.
   */
  public static final int pair_error_disconnect = 0x7f13018f;

  public static final int pair_error_network_not_connected = 0x7f130190;

  public static final int pair_error_time_out = 0x7f130191;

  public static final int paired = 0x7f130192;

  public static final int pairing_device = 0x7f130193;

  public static final int pass_error_message = 0x7f130194;

  public static final int password = 0x7f130195;

  public static final int password_description = 0x7f130196;

  public static final int peakFmt = 0x7f13019c;

  public static final int pic_too_lager = 0x7f13019d;

  public static final int please_accept_privacy_desc = 0x7f13019e;

  public static final int please_input_valid_email = 0x7f13019f;

  public static final int please_update_app_when_bt_device = 0x7f1301a0;

  public static final int prep_time = 0x7f1301a1;

  public static final int previous = 0x7f1301a2;

  public static final int privacy_policy = 0x7f1301a3;

  /**
   * privacy_statement_adjustments and privacy_statement_updated are adjacent, 0x7f1301a4 and
   * 0x7f1301a5.
   */
  public static final int privacy_statement_adjustments = 0x7f1301a4;

  public static final int privacy_statement_updated = 0x7f1301a5;

  /**
   * Each probe message with a _single partner sits exactly one below it: probe_battery_low at
   * 0x7f1301a6 and 0x7f1301a7, probe_cooking_complete at 0x1a9 and 0x1aa, probe_disconnected at
   * 0x1ab and 0x1ac, probe_error_code at 0x1ad and 0x1ae. Base + 1 gives the single form only
   * while these values stay as written.
   */
  public static final int probe_battery_low = 0x7f1301a6;

  public static final int probe_battery_low_single = 0x7f1301a7;

  public static final int probe_color_index = 0x7f1301a8;

  public static final int probe_cooking_complete = 0x7f1301a9;

  public static final int probe_cooking_complete_single = 0x7f1301aa;

  public static final int probe_disconnected = 0x7f1301ab;

  public static final int probe_disconnected_single = 0x7f1301ac;

  public static final int probe_error_code = 0x7f1301ad;

  public static final int probe_error_code_single = 0x7f1301ae;

  public static final int probe_overheat_desc1 = 0x7f1301af;

  public static final int probe_overheat_desc2 = 0x7f1301b0;

  /**
   * probe_overheat_title_index (0x7f1301b1) and probe_overheat_title_single (0x7f1301b2) are
   * adjacent, with probes_overheat_title next at 0x7f1301b3.
   */
  public static final int probe_overheat_title_index = 0x7f1301b1;

  public static final int probe_overheat_title_single = 0x7f1301b2;

  public static final int probes_overheat_title = 0x7f1301b3;

  public static final int project_id = 0x7f1301b4;

  public static final int pw_common_requires = 0x7f1301b5;

  public static final int pw_requires_num = 0x7f1301b6;

  public static final int rate_the_app = 0x7f1301b7;

  public static final int recent_searches = 0x7f1301b8;

  public static final int recipe_invalid = 0x7f1301b9;

  public static final int recipes = 0x7f1301ba;

  public static final int refresh = 0x7f1301bb;

  /**
   * region shares its name, but not its value, with R$id.region (0x7f0a030f); likewise time here
   * is 0x7f1301ee, against R$id.time at 0x7f0a03c2, so the class, not the name alone, decides the
   * number.
   */
  public static final int region = 0x7f1301bc;

  public static final int region_your_account_not_match = 0x7f1301bd;

  public static final int remaining_time = 0x7f1301be;

  public static final int remove = 0x7f1301bf;

  public static final int remove_cooking = 0x7f1301c0;

  public static final int remove_cooking_desc = 0x7f1301c1;

  /**
   * remove_food_from_heat_probe and its _single form also sit one apart, at 0x7f1301c2 and
   * 0x7f1301c3.
   */
  public static final int remove_food_from_heat_probe = 0x7f1301c2;

  public static final int remove_food_from_heat_probe_single = 0x7f1301c3;

  public static final int resend_email = 0x7f1301c4;

  public static final int resend_email_successful = 0x7f1301c5;

  public static final int reset_password = 0x7f1301c6;

  /**
   * reset_password_content_dialog and reset_password_title_dialog follow reset_password directly,
   * 0x7f1301c6 to 0x7f1301c8.
   */
  public static final int reset_password_content_dialog = 0x7f1301c7;

  public static final int reset_password_title_dialog = 0x7f1301c8;

  public static final int reset_via_your_email = 0x7f1301c9;

  public static final int retry = 0x7f1301ca;

  public static final int safety_notch = 0x7f1301cb;

  public static final int safety_notch_and_probe_tip = 0x7f1301cc;

  public static final int save = 0x7f1301cd;

  public static final int search_again = 0x7f1301ce;

  public static final int search_hint_home_fragment = 0x7f1301cf;

  public static final int searching = 0x7f1301d2;

  public static final int select_wifi = 0x7f1301d5;

  public static final int send_reset_email = 0x7f1301d6;

  public static final int servings = 0x7f1301d7;

  public static final int settings = 0x7f1301d8;

  public static final int sign_in_type = 0x7f1301db;

  public static final int sign_out = 0x7f1301dc;

  public static final int sign_out_desc = 0x7f1301dd;

  public static final int sign_up = 0x7f1301de;

  public static final int sign_up_with_email = 0x7f1301df;

  public static final int skip = 0x7f1301e0;

  public static final int start_cooking = 0x7f1301e1;

  public static final int step = 0x7f1301e3;

  public static final int submit = 0x7f1301e4;

  public static final int success = 0x7f1301e5;

  public static final int success_p = 0x7f1301e6;

  public static final int support_2_4g_wifi = 0x7f1301e7;

  public static final int switch_region = 0x7f1301e8;

  public static final int switch_region_des = 0x7f1301e9;

  public static final int temperature = 0x7f1301ea;

  /**
   * temperature_unit_left and temperature_unit_right are adjacent, 0x7f1301eb and 0x7f1301ec.
   */
  public static final int temperature_unit_left = 0x7f1301eb;

  public static final int temperature_unit_right = 0x7f1301ec;

  public static final int terms_of_use = 0x7f1301ed;

  public static final int time = 0x7f1301ee;

  public static final int time_out_check_connection = 0x7f1301ef;

  public static final int to_taste = 0x7f1301f0;

  public static final int total_time = 0x7f1301f1;

  public static final int two_passwords_not_match = 0x7f1301f2;

  public static final int unable_to_connect_device = 0x7f1301fb;

  public static final int unable_to_find_my_device = 0x7f1301fc;

  public static final int unable_to_find_my_region = 0x7f1301fd;

  public static final int unable_to_find_wifi = 0x7f1301fe;

  public static final int unauthorized = 0x7f1301ff;

  /**
   * unavailable and its five suffixed forms fill 0x7f130200 to 0x7f130205 without a break.
   */
  public static final int unavailable = 0x7f130200;

  public static final int unavailable_cooking = 0x7f130201;

  public static final int unavailable_error = 0x7f130202;

  public static final int unavailable_pairing = 0x7f130203;

  public static final int unavailable_upgrading = 0x7f130204;

  public static final int unavailable_version = 0x7f130205;

  public static final int update = 0x7f130206;

  public static final int upgrade = 0x7f130207;

  public static final int upgrade_dialog_title = 0x7f130208;

  public static final int upload_photos = 0x7f130209;

  /**
   * The four user_agreement entries are consecutive, 0x7f13020a to 0x7f13020d.
   */
  public static final int user_agreement_adjustments = 0x7f13020a;

  public static final int user_agreement_privacy_adjustments = 0x7f13020b;

  public static final int user_agreement_privacy_updated = 0x7f13020c;

  public static final int user_agreement_updated = 0x7f13020d;

  public static final int verify_and_continue = 0x7f13020e;

  /**
   * The five verify_email_hint entries run from 0x7f13020f to 0x7f130213; verify_password and
   * verify_your_email follow at 0x7f130214 and 0x7f130215.
   */
  public static final int verify_email_hint_1 = 0x7f13020f;

  public static final int verify_email_hint_1_2 = 0x7f130210;

  public static final int verify_email_hint_1_end1 = 0x7f130211;

  public static final int verify_email_hint_1_end2 = 0x7f130212;

  public static final int verify_email_hint_2 = 0x7f130213;

  public static final int verify_password = 0x7f130214;

  public static final int verify_your_email = 0x7f130215;

  public static final int view_chart = 0x7f130217;

  public static final int view_recipe = 0x7f130218;

  public static final int we_will_reply_to_email = 0x7f130219;

  public static final int web_load_fail = 0x7f13021a;

  public static final int what_s_new = 0x7f13021b;

  /**
   * wifi_connection_fail, wifi_connection_incorrect_pw and wifi_connection_suc are consecutive,
   * 0x7f13021c to 0x7f13021e.
   */
  public static final int wifi_connection_fail = 0x7f13021c;

  public static final int wifi_connection_incorrect_pw = 0x7f13021d;

  /**
   * 0x7f13021e, the highest value here, is 2131952158 in decimal, 542 above the 0x7f130000 base.
   */
  public static final int wifi_connection_suc = 0x7f13021e;
}
