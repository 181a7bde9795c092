/*
 * Holds view ID constants of the form 0x7F0Axxxx; for example, back = 2131361931 = 0x7F0A008B.
 * Layout XML assigns these values to views, and code passes them to findViewById to look views up.
 * An ID belongs to no single layout, so the same field can find views in any layout that declares
 * it. findViewById returns null when the current view hierarchy has no view with that ID.
 */
package com.dorvitec.module.base;

public final class R$id {
    public static final int back = 2131361931;

    public static final int bottomSpace = 2131361949;

    public static final int bottomView = 2131361953;

    public static final int btOne = 2131361964;

    public static final int btnCancel = 2131361971;

    public static final int btnSure = 2131361972;

    public static final int button = 2131361973;

    public static final int center = 2131361988;

    public static final int closeBtn = 2131362009;

    public static final int desc = 2131362055;

    public static final int et = 2131362138;

    public static final int fcv = 2131362199;

    public static final int fill = 2131362202;

    public static final int headLine = 2131362259;

    public static final int icon = 2131362289;

    public static final int ivLogo = 2131362332;

    public static final int layout = 2131362342;

    public static final int left = 2131362350;

    public static final int left_tv = 2131362355;

    public static final int match_parent = 2131362398;

    public static final int numberpicker_input = 2131362498;

    public static final int padding = 2131362526;

    public static final int pb = 2131362540;

    public static final int point = 2131362552;

    public static final int rcv = 2131362569;

    public static final int right = 2131362585;

    public static final int rightButton = 2131362586;

    public static final int right_tv = 2131362592;

    public static final int select_bg_view = 2131362630;

    public static final int select_bg_view_disable = 2131362631;

    public static final int spaceBottom = 2131362653;

    public static final int text = 2131362732;

    public static final int tvContent = 2131362783;

    public static final int tvHint = 2131362790;

    public static final int tvName = 2131362794;

    public static final int tvTitle = 2131362802;

    public static final int warp_content = 2131362837;

    /**
     * title and wrap are blank finals filled in by the static block. Unlike the
     * literal-initialized fields, they cannot be case labels in a switch over view IDs.
     */
    public static final int title;

    public static final int wrap;

    static {
        title = 2131362756;
        wrap = 2131362846;
    }

    private R$id() {
    }
}
