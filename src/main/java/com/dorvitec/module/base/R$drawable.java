/*
 * Names this module's drawable resources by integer ID, each of the form 0x7F08xxxx; for example,
 * corner_btn_primary_long = 2131230879 = 0x7F08009F. Code passes these to calls such as
 * ContextCompat.getDrawable or View.setBackgroundResource. Light and dark variants are separate
 * fields with separate IDs, for example ic_close = 2131231024 and dark_ic_close = 2131230900, so
 * callers choose a variant by picking the field.
 */
package com.dorvitec.module.base;

public final class R$drawable {
    public static final int corner_btn_primary_long = 2131230879;

    public static final int corner_btn_primary_long_disabled = 2131230880;

    public static final int corner_btn_secondary = 2131230881;

    public static final int corner_fake_edit_bg = 2131230882;

    public static final int dark_bell_rings_yellow = 2131230889;

    public static final int dark_corner_btn_primary_long = 2131230894;

    public static final int dark_corner_btn_primary_long_disabled = 2131230895;

    public static final int dark_corner_btn_secondary = 2131230896;

    public static final int dark_edit_board_bg = 2131230898;

    public static final int dark_ic_back_real_size = 2131230899;

    public static final int dark_ic_close = 2131230900;

    public static final int dark_mvvm_icon_back = 2131230901;

    public static final int dark_round_alpha_bg = 2131230902;

    public static final int dark_tab_line_indicator = 2131230903;

    public static final int dark_dorvitec_text_cursor = 2131230907;

    public static final int edit_board_bg = 2131230917;

    public static final int empty_device = 2131230918;

    public static final int ic_back_real_size = 2131231013;

    public static final int ic_close = 2131231024;

    public static final int mvvm_icon_back = 2131231156;

    public static final int shadow_small = 2131231198;

    public static final int tab_line_indicator = 2131231202;

    public static final int dorvitec_seekbar_progress_bg = 2131231218;

    public static final int dorvitec_seekbar_thumb = 2131231219;

    public static final int dorvitec_text_cursor = 2131231220;

    /**
     * The fifteen blank finals from here to toolbarLogo get their values in the static block
     * below, not from literals. They are therefore read at run time and cannot be switch labels or
     * annotation values.
     */
    public static final int dark_corner_btn_warn;

    public static final int dark_corner24_alpha_gray;

    public static final int dark_corner_2dp_block_switch_bg;

    public static final int dark_corner_2dp_block_switch_close;

    public static final int dark_corner_2dp_block_switch_open;

    public static final int toolbarLogoDark;

    public static final int dark_toast_failed;

    public static final int dark_toast_success;

    public static final int dark_toast_tips;

    public static final int switch_btn_closed;

    public static final int switch_btn_opened;

    public static final int toast_error;

    public static final int toast_success;

    public static final int toast_warn;

    public static final int toolbarLogo;

    static {
        dark_corner24_alpha_gray = 2131230890;
        dark_corner_2dp_block_switch_bg = 2131230891;
        dark_corner_2dp_block_switch_close = 2131230892;
        dark_corner_2dp_block_switch_open = 2131230893;
        // dark_corner_btn_warn is declared first among the blank finals but assigned fifth. Its
        // value, 2131230897, falls between dark_corner_btn_secondary and dark_edit_board_bg.
        dark_corner_btn_warn = 2131230897;
        dark_toast_failed = 2131230904;
        dark_toast_success = 2131230905;
        dark_toast_tips = 2131230906;
        switch_btn_closed = 2131231200;
        switch_btn_opened = 2131231201;
        toast_error = 2131231205;
        toast_success = 2131231206;
        toast_warn = 2131231207;
        toolbarLogo = 2131231208;
        toolbarLogoDark = 2131231209;
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$drawable() {
    }
}
