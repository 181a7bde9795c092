/*
 * Lists this module's style and theme resource IDs, each of the form 0x7F14xxxx; for example,
 * IotBlankEditText = 2132017482 = 0x7F14014A. Many come in light and dark pairs whose IDs differ
 * by one, such as IotButtonPrimaryLong = 2132017489 and IotButtonPrimaryLongDark = 2132017490.
 * Nothing here chooses a variant, so code picks the pair member by field. A theme ID takes effect
 * through a call such as Activity.setTheme, which must run before the activity's views are
 * inflated.
 */
package com.dorvitec.module.base;

public final class R$style {
    public static final int IotBlankEditText = 2132017482;

    public static final int IotBlankEditTextDark = 2132017483;

    public static final int IotButtonFakeDisabled = 2132017484;

    public static final int IotButtonGrayLong = 2132017485;

    public static final int IotButtonGrayShort = 2132017486;

    public static final int IotButtonPrimaryDisabled = 2132017487;

    public static final int IotButtonPrimaryDisabledDark = 2132017488;

    public static final int IotButtonPrimaryLong = 2132017489;

    public static final int IotButtonPrimaryLongDark = 2132017490;

    public static final int IotButtonPrimaryShort = 2132017491;

    public static final int IotButtonSecondaryLongDark = 2132017492;

    public static final int IotButtonWarnLongDark = 2132017493;

    public static final int IotButtonWarnSecondaryLongDark = 2132017494;

    public static final int IotEditInInputLayout = 2132017495;

    public static final int IotEditInInputLayoutDark = 2132017496;

    public static final int IotFontSpaceText = 2132017497;

    public static final int IotFontSpaceTextDark = 2132017498;

    public static final int IotInputLayoutDialogStyle = 2132017499;

    public static final int IotInputLayoutStyle = 2132017500;

    public static final int IotInputLayoutStyleDark = 2132017501;

    public static final int IotTabLayoutNormally = 2132017502;

    public static final int IotTabLayoutNormallyDark = 2132017503;

    public static final int IotTitleBText = 2132017504;

    public static final int IotTitleBTextDark = 2132017505;

    public static final int ModuleDorvitecTheme = 2132017528;

    public static final int ModuleDorvitecThemeDark = 2132017529;

    public static final int TabLayoutViewPagerIndicator = 2132017633;

    /**
     * TranslucentActivityTheme has no dark counterpart among these fields.
     */
    public static final int TranslucentActivityTheme = 2132017983;

    public static final int DorvitecFakeEditText = 2132017987;

    public static final int DorvitecFakeEditTextDark = 2132017988;

    public static final int DorvitecFontBText = 2132017989;

    public static final int DorvitecFontBTextDark = 2132017990;

    public static final int DorvitecFontDescText = 2132017991;

    public static final int DorvitecFontMText = 2132017992;

    public static final int DorvitecFontMTextDark = 2132017993;

    public static final int DorvitecFontSecondaryTextDark = 2132017994;

    public static final int DorvitecFontText = 2132017995;

    public static final int DorvitecFontTextDark = 2132017996;

    public static final int DorvitecMinText = 2132017997;

    public static final int DorvitecMinTextDark = 2132017998;

    public static final int DorvitecSeekBarStyle = 2132018000;

    public static final int DorvitecSmallText = 2132018001;

    public static final int DorvitecSmallTextDark = 2132018002;

    public static final int DorvitecTabLayout = 2132018003;

    public static final int DorvitecTabText = 2132018004;

    public static final int DorvitecTabTextDark = 2132018005;

    public static final int iotToolbarMenuTextAppearance = 2132018390;

    public static final int toolbarOverflowMenuStyle = 2132018393;

    /**
     * These five are blank finals set in the static block. DorvitecNumberPickerStyle = 2132017999
     * falls between DorvitecMinTextDark and DorvitecSeekBarStyle. The four toolbar fields follow
     * toolbarOverflowMenuStyle with consecutive IDs from 2132018394 to 2132018397.
     */
    public static final int DorvitecNumberPickerStyle;

    public static final int toolbarPopupTheme;

    public static final int toolbarPopupThemeDark;

    public static final int toolbarTitleTextAppearance;

    public static final int toolbarTitleTextAppearanceDark;

    static {
        DorvitecNumberPickerStyle = 2132017999;
        toolbarPopupTheme = 2132018394;
        toolbarPopupThemeDark = 2132018395;
        toolbarTitleTextAppearance = 2132018396;
        toolbarTitleTextAppearanceDark = 2132018397;
    }

    private R$style() {
    }
}
