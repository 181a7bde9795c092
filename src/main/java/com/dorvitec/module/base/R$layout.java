/*
 * Gives each layout resource of this module an integer ID of the form 0x7F0Dxxxx; for example,
 * dark_blocks_switch_layout = 2131558435 = 0x7F0D0023. Code hands these IDs to
 * LayoutInflater.inflate or Activity.setContentView to build the view tree.
 */
package com.dorvitec.module.base;

public final class R$layout {
    public static final int dark_blocks_switch_layout = 2131558435;

    public static final int dialog_dorvitec_bottom_sheet = 2131558457;

    public static final int dialog_dorvitec_bottom_sheet_dark = 2131558458;

    public static final int dialog_dorvitec_bottom_sheet_dark_padding = 2131558459;

    public static final int dialog_dorvitec_bottom_tip = 2131558460;

    public static final int dialog_dorvitec_bottom_tip_dark = 2131558461;

    /**
     * The toast popup layouts come in numbered light and dark pairs, _1 and _2. The dark pair's
     * IDs, 2131558464 and 2131558465, follow the light pair's.
     */
    public static final int dialog_dorvitec_toast_popup_1 = 2131558462;

    public static final int dialog_dorvitec_toast_popup_2 = 2131558463;

    public static final int dialog_dorvitec_toast_popup_dark_1 = 2131558464;

    public static final int dialog_dorvitec_toast_popup_dark_2 = 2131558465;

    public static final int fake_tool_bar_dark = 2131558478;

    public static final int fragment_dorvitec_debug = 2131558518;

    public static final int holder_module_base_load_more = 2131558542;

    public static final int holder_dorvitec_debug = 2131558557;

    public static final int holder_dorvitec_debug_input = 2131558558;

    public static final int module_base_view_base_ui_error = 2131558582;

    public static final int module_base_view_base_ui_loading = 2131558583;

    public static final int number_picker = 2131558632;

    public static final int primary_gray_button_dark_view = 2131558634;

    public static final int primary_gray_button_view = 2131558635;

    public static final int strongly_bottom_dark_dialog = 2131558640;

    public static final int strongly_bottom_dark_image_dialog = 2131558641;

    public static final int strongly_center_dialog = 2131558642;

    public static final int strongly_center_image_dialog = 2131558643;

    public static final int switch_button = 2131558645;

    public static final int switch_buttons_layout = 2131558646;

    /**
     * The three blank finals here get their values in the static block. dailog_toast_popup_global
     * = 2131558433 and its dark variant 2131558434 sit just below dark_blocks_switch_layout, the
     * lowest literal ID. fake_tool_bar = 2131558477 sits just below fake_tool_bar_dark.
     */
    public static final int dailog_toast_popup_global;

    public static final int dailog_toast_popup_global_dark;

    public static final int fake_tool_bar;

    static {
        dailog_toast_popup_global = 2131558433;
        dailog_toast_popup_global_dark = 2131558434;
        fake_tool_bar = 2131558477;
    }

    private R$layout() {
    }
}
