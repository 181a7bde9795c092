/*
 * Maps this module's color resource names to integer resource IDs of the form 0x7F06xxxx; for
 * example, colorPrimary_press = 2131099700 = 0x7F060034. The fields hold IDs, not ARGB colors, so
 * code must resolve one through Resources or ContextCompat.getColor before drawing with it. Most
 * fields are set by a literal in the declaration. Twelve are blank finals assigned in the static
 * block, which changes how other classes see them.
 */
package com.dorvitec.module.base;

public final class R$color {
    /**
     * Literal-initialized fields like this one are constant variables, so the compiler copies
     * 2131099700 into every class that reads it. Changing the number here has no effect on those
     * classes until they are recompiled.
     */
    public static final int colorPrimary_press = 2131099700;

    /**
     * Although the name spells a hex color, the value is the ID 2131099701. Passing it straight to
     * a method that wants a color int, such as TextView.setTextColor, would paint whatever color
     * those bits encode rather than the color the name suggests.
     */
    public static final int color_333333 = 2131099701;

    public static final int color_999999 = 2131099703;

    public static final int color_black = 2131099704;

    public static final int color_black_111 = 2131099705;

    public static final int color_dark_bg1d1d1f = 2131099706;

    public static final int color_disable_btn_bg = 2131099707;

    public static final int color_disable_btn_text = 2131099708;

    public static final int color_edit_background = 2131099709;

    public static final int color_edit_background_error = 2131099710;

    public static final int color_edit_board_error = 2131099711;

    public static final int color_edit_board_normal = 2131099712;

    public static final int color_edit_board_select = 2131099713;

    public static final int color_edit_text_hint = 2131099714;

    public static final int color_ff6e6e = 2131099715;

    public static final int color_glide_gray_default = 2131099716;

    public static final int color_hint_text = 2131099719;

    public static final int color_hint_text_on_block = 2131099720;

    public static final int color_line = 2131099721;

    public static final int color_line_on_block = 2131099722;

    public static final int color_line_on_dialog = 2131099723;

    public static final int color_main_btn_bg = 2131099724;

    public static final int color_main_btn_bg_press = 2131099725;

    public static final int color_main_btn_text = 2131099726;

    public static final int color_main_btn_text_press = 2131099727;

    public static final int color_no_valid_text = 2131099728;

    public static final int color_normal_block = 2131099729;

    public static final int color_normal_block0 = 2131099730;

    public static final int color_normal_block1 = 2131099731;

    public static final int color_normal_block2 = 2131099732;

    public static final int color_normal_block3 = 2131099733;

    public static final int color_normal_block4 = 2131099734;

    public static final int color_normal_block5 = 2131099735;

    public static final int color_notify_bg = 2131099736;

    public static final int color_second_btn_bg = 2131099737;

    public static final int color_second_btn_bg_press = 2131099738;

    public static final int color_second_btn_text = 2131099739;

    public static final int color_second_btn_text_press = 2131099740;

    public static final int color_switch_block_bg = 2131099741;

    public static final int color_switch_block_sel_dis_bg = 2131099742;

    public static final int color_switch_block_text = 2131099743;

    public static final int color_switch_block_text_dis = 2131099744;

    public static final int color_switch_block_text_sel = 2131099745;

    public static final int color_switch_block_text_sel_dis = 2131099746;

    public static final int color_text_normal_dark = 2131099751;

    public static final int color_text_normal_press = 2131099752;

    public static final int color_text_reverse = 2131099753;

    public static final int color_text_reverse_press = 2131099754;

    public static final int color_tm_loading_bg = 2131099755;

    public static final int color_tm_loading_bg2 = 2131099756;

    public static final int color_toolbar_text = 2131099758;

    public static final int color_dorvitec_gray_light_press = 2131099760;

    public static final int color_dorvitec_primary_press_dark = 2131099763;

    public static final int color_warn_btn_bg = 2131099764;

    public static final int color_warn_btn_bg_press = 2131099765;

    public static final int color_warn_btn_text = 2131099766;

    public static final int color_white = 2131099767;

    public static final int colorplate_lt_01 = 2131099768;

    public static final int colorplate_lt_02 = 2131099769;

    public static final int colorplate_lt_03 = 2131099770;

    public static final int colorplate_lt_04 = 2131099771;

    public static final int colorplate_lt_05 = 2131099772;

    public static final int colorplate_lt_06 = 2131099773;

    public static final int colorplate_lt_07 = 2131099774;

    public static final int colorplate_lt_08 = 2131099775;

    public static final int colorplate_lt_09 = 2131099776;

    public static final int colorplate_lt_10 = 2131099777;

    public static final int colorplate_lt_51 = 2131099778;

    public static final int colorplate_lt_52 = 2131099779;

    public static final int dark_input_board_color = 2131099791;

    public static final int dark_input_text_color = 2131099792;

    public static final int dark_primary_btn_color = 2131099793;

    public static final int input_board_color = 2131099852;

    public static final int input_text_color = 2131099853;

    public static final int primary_btn_text_color = 2131100511;

    public static final int secondary_btn_text_color = 2131100522;

    public static final int toolbarLogoTintDark = 2131100534;

    public static final int windowDialogBackground = 2131100564;

    /**
     * This is a blank final with no initializer here, so it is not a constant variable. Other
     * classes read it at run time, which first runs the static block below. Unlike the
     * literal-initialized fields above, it cannot serve as a switch case label or an annotation
     * value.
     */
    public static final int color_dorvitec_gray_light;

    public static final int color_dorvitec_primary_dark;

    public static final int color_tab_text_no_select;

    public static final int color_tab_text_select;

    public static final int color_text_desc;

    public static final int color_text_normal;

    public static final int color_toolbar_background;

    public static final int color_dorvitec_gray_light_secondary;

    public static final int dark_secondary_btn_color;

    public static final int colorPrimary;

    public static final int toolBarBackgroundDark;

    public static final int windowBackground;

    static {
        // These assignments run once, when the class is first initialized. Their order differs
        // from the declaration order but has no effect on the values, because each is a separate
        // literal.
        color_dorvitec_gray_light = 2131099759;
        color_dorvitec_primary_dark = 2131099762;
        color_tab_text_no_select = 2131099747;
        color_tab_text_select = 2131099748;
        color_text_desc = 2131099749;
        color_text_normal = 2131099750;
        color_toolbar_background = 2131099757;
        color_dorvitec_gray_light_secondary = 2131099761;
        dark_secondary_btn_color = 2131099794;
        // colorPrimary gets 2131099699, one below colorPrimary_press. ID order follows neither the
        // declaration order nor this block's order, so code must not assume that neighbouring
        // fields have neighbouring IDs.
        colorPrimary = 2131099699;
        toolBarBackgroundDark = 2131100533;
        windowBackground = 2131100563;
    }

    private R$color() {
    }
}
