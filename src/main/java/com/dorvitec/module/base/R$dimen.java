/*
 * Lists dimension resource IDs for this module, each of the form 0x7F07xxxx; for example,
 * btn_font_size = 2131165267 = 0x7F070053. A field holds only the ID, and the size itself comes
 * from Resources.getDimension or getDimensionPixelSize at run time. So text_size_h2_24sp holds
 * 2131166063, not 24.
 */
package com.dorvitec.module.base;

public final class R$dimen {
    public static final int btn_font_size = 2131165267;

    public static final int btn_height = 2131165268;

    public static final int btn_margin_bottom = 2131165269;

    public static final int btn_margin_bottom_low = 2131165270;

    public static final int dark_ui_padding_edge = 2131165282;

    public static final int dialog_two_btn_corner_size = 2131165332;

    public static final int font_size_center_title = 2131165374;

    public static final int font_size_center_title_desc = 2131165375;

    public static final int iot_toast_height_double = 2131165384;

    public static final int iot_toast_height_single = 2131165385;

    public static final int iot_toast_height_single_dark = 2131165386;

    public static final int light_ui_padding_edge = 2131165390;

    public static final int m3_comp_progress_indicator_active_indicator_track_space = 2131165588;

    public static final int m3_comp_progress_indicator_stop_indicator_size = 2131165589;

    public static final int margin32dp = 2131165779;

    public static final int single_btn_margin_edge = 2131166054;

    public static final int text_size_h2_24sp = 2131166063;

    public static final int text_size_h3_20sp = 2131166064;

    public static final int text_size_h3_21sp = 2131166065;

    public static final int text_size_h4_16sp = 2131166066;

    public static final int text_size_h4_17sp = 2131166067;

    public static final int text_size_h5_14sp = 2131166068;

    public static final int text_size_h5_15sp = 2131166069;

    public static final int text_size_h6_12sp = 2131166070;

    public static final int text_size_h6_13p5sp = 2131166071;

    public static final int text_size_h6_13sp = 2131166072;

    public static final int text_size_h7_10sp = 2131166073;

    public static final int text_size_minest = 2131166074;

    public static final int two_btn_single_padding = 2131166086;

    public static final int dorvitec_seekbar_bg_corner = 2131166087;

    public static final int dorvitec_seekbar_bg_height = 2131166088;

    public static final int dorvitec_seekbar_thumb_size = 2131166089;

    /**
     * This field holds its own ID, 2131166090, one above dorvitec_seekbar_thumb_size. Nothing in
     * this class derives it from that field.
     */
    public static final int dorvitec_seekbar_thumb_size_half = 2131166090;

    /**
     * This blank final is assigned in the static block. Other classes read it at run time, and
     * unlike the fields above it cannot be used where a compile-time constant is required.
     */
    public static final int switch_btn_padding;

    static {
        switch_btn_padding = 2131166062;
    }

    private R$dimen() {
    }
}
