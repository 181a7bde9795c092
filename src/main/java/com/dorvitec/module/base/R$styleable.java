/*
 * Describes, for each custom view, which attributes it reads and where each one lands in the
 * resulting TypedArray. Each int[] lists attribute IDs from R$attr and is passed to
 * obtainStyledAttributes. Each ViewName_attr int is the index into that array and into the
 * returned TypedArray. The index constants and the array order must stay in step:
 * WheelView_wv_textSize = 23 and WheelView[23] = 2130970060 = R$attr.wv_textSize, so reordering an
 * array without renumbering its constants makes views read the wrong attribute.
 */
package com.dorvitec.module.base;

public final class R$styleable {
    /**
     * Indices start at 0 within each view's group and restart for the next view, so
     * FractionsFormatView_fractions_part_text_size and NumberPicker_hideWheelUntilFocused are both
     * 0. An index is only meaningful with its own view's array.
     */
    public static final int FractionsFormatView_fractions_part_text_size = 0;

    public static final int FractionsFormatView_integer_part_text_size = 1;

    public static final int NumberPicker_hideWheelUntilFocused = 0;

    public static final int NumberPicker_internalMaxHeight = 1;

    public static final int NumberPicker_internalMaxWidth = 2;

    public static final int NumberPicker_internalMinHeight = 3;

    public static final int NumberPicker_internalMinWidth = 4;

    public static final int NumberPicker_mainColor = 5;

    public static final int NumberPicker_secondColor = 6;

    public static final int NumberPicker_selectionDivider = 7;

    public static final int NumberPicker_selectionDividerHeight = 8;

    public static final int NumberPicker_selectionDividersDistance = 9;

    /**
     * NumberPicker_solidColor = 10 is the last index. NumberPicker holds 11 IDs, so indices run
     * from 0 to 10, and NumberPicker[10] = 2130969725 = R$attr.solidColor.
     */
    public static final int NumberPicker_solidColor = 10;

    public static final int SwitchButtonsLayout_first_str = 0;

    public static final int SwitchButtonsLayout_padding_inner = 1;

    public static final int SwitchButtonsLayout_second_str = 2;

    public static final int SwitchButtonsLayout_select_text_color = 3;

    public static final int SwitchButtonsLayout_select_text_color_disable = 4;

    public static final int SwitchButtonsLayout_textPaddingHorz = 5;

    public static final int SwitchButtonsLayout_text_color = 6;

    public static final int SwitchButtonsLayout_text_color_disable = 7;

    public static final int DorvitecFontEdit_fontSizeMode = 0;

    public static final int DorvitecFontImageText_drawableBottomHeight = 0;

    public static final int DorvitecFontImageText_drawableBottomWidth = 1;

    public static final int DorvitecFontImageText_drawableEndHeight = 2;

    public static final int DorvitecFontImageText_drawableEndWidth = 3;

    public static final int DorvitecFontImageText_drawableMarginEnd = 4;

    public static final int DorvitecFontImageText_drawableMarginStart = 5;

    public static final int DorvitecFontImageText_drawableStartHeight = 6;

    public static final int DorvitecFontImageText_drawableStartWidth = 7;

    public static final int DorvitecFontImageText_drawableTextPadding = 8;

    public static final int DorvitecFontImageText_drawableTopHeight = 9;

    public static final int DorvitecFontImageText_drawableTopWidth = 10;

    public static final int DorvitecFontText_fontSizeMode = 0;

    /**
     * DorvitecFontText_isNumberFont = 1 picks 2130969249 (R$attr.isNumberFont). DorvitecFontEdit
     * has only one entry, so it has no index 1.
     */
    public static final int DorvitecFontText_isNumberFont = 1;

    public static final int DorvitecListView_enablePullRefresh = 0;

    public static final int DorvitecSpringView_rcvHeight = 0;

    public static final int DorvitecSpringView_rcvWidth = 1;

    public static final int WheelView_wv_autoFitTextSize = 0;

    public static final int WheelView_wv_curved = 1;

    public static final int WheelView_wv_curvedArcDirection = 2;

    public static final int WheelView_wv_curvedArcDirectionFactor = 3;

    public static final int WheelView_wv_curvedRefractRatio = 4;

    public static final int WheelView_wv_cyclic = 5;

    public static final int WheelView_wv_dividerColor = 6;

    public static final int WheelView_wv_dividerHeight = 7;

    public static final int WheelView_wv_dividerOffset = 8;

    public static final int WheelView_wv_dividerPaddingForWrap = 9;

    public static final int WheelView_wv_dividerType = 10;

    public static final int WheelView_wv_drawSelectedRect = 11;

    public static final int WheelView_wv_integerFormat = 12;

    public static final int WheelView_wv_integerNeedFormat = 13;

    public static final int WheelView_wv_lineSpacing = 14;

    public static final int WheelView_wv_normalItemTextColor = 15;

    public static final int WheelView_wv_refractRatio = 16;

    public static final int WheelView_wv_selectedItemPosition = 17;

    public static final int WheelView_wv_selectedItemTextColor = 18;

    public static final int WheelView_wv_selectedRectColor = 19;

    public static final int WheelView_wv_showDivider = 20;

    public static final int WheelView_wv_textAlign = 21;

    public static final int WheelView_wv_textBoundaryMargin = 22;

    public static final int WheelView_wv_textSize = 23;

    public static final int WheelView_wv_visibleItems = 24;

    /**
     * Each array lists attribute IDs in ascending order, matching the index constants above. For
     * example, {2130969163, 2130969239} puts fractions_part_text_size at 0 and
     * integer_part_text_size at 1.
     */
    public static final int[] FractionsFormatView = { 2130969163, 2130969239 };

    public static final int[] NumberPicker = { 2130969196, 2130969240, 2130969241, 2130969242, 2130969243, 2130969412, 2130969663, 2130969672, 2130969673, 2130969674, 2130969725 };

    /**
     * SwitchButtonsLayout_text_color = 6 selects 2130969886, the seventh entry here, which is
     * R$attr.text_color.
     */
    public static final int[] SwitchButtonsLayout = { 2130969102, 2130969569, 2130969664, 2130969668, 2130969669, 2130969882, 2130969886, 2130969887 };

    /**
     * DorvitecFontEdit and DorvitecFontText both hold 2130969156 (R$attr.fontSizeMode) at index 0. Both
     * views therefore read that attribute from position 0.
     */
    public static final int[] DorvitecFontEdit = { 2130969156 };

    /**
     * Holds eleven drawable sizing attributes. DorvitecFontImageText_drawableTextPadding = 8 reads
     * 2130969014, which is R$attr.drawableTextPadding.
     */
    public static final int[] DorvitecFontImageText = { 2130969001, 2130969002, 2130969004, 2130969005, 2130969007, 2130969008, 2130969012, 2130969013, 2130969014, 2130969018, 2130969019 };

    public static final int[] DorvitecFontText = { 2130969156, 2130969249 };

    public static final int[] DorvitecListView = { 2130969043 };

    /**
     * Holds two entries, rcvHeight at 0 and rcvWidth at 1, in the same order as their IDs
     * 2130969627 and 2130969628.
     */
    public static final int[] DorvitecSpringView = { 2130969627, 2130969628 };

    public static final int[] WheelView = { 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970059, 2130970060, 2130970061 };

    private R$styleable() {
    }
}
