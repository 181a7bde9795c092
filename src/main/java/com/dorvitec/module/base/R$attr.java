/*
 * Holds the integer IDs of the custom XML attributes this module's views read, one public static
 * final int per attribute name, each set by a literal. R$styleable lists the same values in
 * per-view arrays, and views read attribute values by position in those arrays. Every value here
 * is an Android resource ID of the form 0x7F04xxxx: the top byte 0x7F is the package, the next
 * byte 0x04 the resource type, and the low 16 bits the entry.
 */
package com.dorvitec.module.base;

public final class R$attr {
    /**
     * As an example, 2130969001 is 0x7F0401A9, entry 0x1A9. The same number sits at index 0 of
     * R$styleable.DorvitecFontImageText, which
     * R$styleable.DorvitecFontImageText_drawableBottomHeight = 0 selects.
     */
    public static final int drawableBottomHeight = 2130969001;

    public static final int drawableBottomWidth = 2130969002;

    public static final int drawableEndHeight = 2130969004;

    public static final int drawableEndWidth = 2130969005;

    public static final int drawableMarginEnd = 2130969007;

    public static final int drawableMarginStart = 2130969008;

    public static final int drawableStartHeight = 2130969012;

    public static final int drawableStartWidth = 2130969013;

    public static final int drawableTextPadding = 2130969014;

    public static final int drawableTopHeight = 2130969018;

    public static final int drawableTopWidth = 2130969019;

    public static final int enablePullRefresh = 2130969043;

    public static final int first_str = 2130969102;

    public static final int fontSizeMode = 2130969156;

    public static final int fractions_part_text_size = 2130969163;

    public static final int hideWheelUntilFocused = 2130969196;

    public static final int integer_part_text_size = 2130969239;

    public static final int internalMaxHeight = 2130969240;

    public static final int internalMaxWidth = 2130969241;

    public static final int internalMinHeight = 2130969242;

    public static final int internalMinWidth = 2130969243;

    public static final int isNumberFont = 2130969249;

    public static final int mainColor = 2130969412;

    public static final int padding_inner = 2130969569;

    public static final int rcvHeight = 2130969627;

    public static final int rcvWidth = 2130969628;

    public static final int secondColor = 2130969663;

    public static final int second_str = 2130969664;

    public static final int select_text_color = 2130969668;

    public static final int select_text_color_disable = 2130969669;

    public static final int selectionDivider = 2130969672;

    public static final int selectionDividerHeight = 2130969673;

    public static final int selectionDividersDistance = 2130969674;

    public static final int solidColor = 2130969725;

    public static final int textPaddingHorz = 2130969882;

    public static final int text_color = 2130969886;

    public static final int text_color_disable = 2130969887;

    /**
     * The wv_ values from 2130970037 to 2130970061 are consecutive, 25 in all, and make up
     * R$styleable.WheelView in this same order. So WheelView_wv_textSize = 23 maps to 2130970037 +
     * 23 = 2130970060.
     */
    public static final int wv_autoFitTextSize = 2130970037;

    public static final int wv_curved = 2130970038;

    public static final int wv_curvedArcDirection = 2130970039;

    public static final int wv_curvedArcDirectionFactor = 2130970040;

    public static final int wv_curvedRefractRatio = 2130970041;

    public static final int wv_cyclic = 2130970042;

    public static final int wv_dividerColor = 2130970043;

    public static final int wv_dividerHeight = 2130970044;

    public static final int wv_dividerOffset = 2130970045;

    public static final int wv_dividerPaddingForWrap = 2130970046;

    public static final int wv_dividerType = 2130970047;

    public static final int wv_drawSelectedRect = 2130970048;

    public static final int wv_integerFormat = 2130970049;

    public static final int wv_integerNeedFormat = 2130970050;

    public static final int wv_lineSpacing = 2130970051;

    public static final int wv_normalItemTextColor = 2130970052;

    public static final int wv_refractRatio = 2130970053;

    public static final int wv_selectedItemPosition = 2130970054;

    public static final int wv_selectedItemTextColor = 2130970055;

    public static final int wv_selectedRectColor = 2130970056;

    public static final int wv_showDivider = 2130970057;

    public static final int wv_textAlign = 2130970058;

    public static final int wv_textBoundaryMargin = 2130970059;

    public static final int wv_textSize = 2130970060;

    public static final int wv_visibleItems = 2130970061;

    /**
     * The constructor is private, so the class is never instantiated and serves only as a holder
     * of static constants.
     */
    private R$attr() {
    }
}
