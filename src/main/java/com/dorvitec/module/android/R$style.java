package com.dorvitec.module.android;

/**
 * Style resource IDs. Neighbouring IDs differ by one, e.g. 2132017984 for
 * DorvitecBottomSheetDialogTheme and 2132017985 for its Dark variant. Picking the wrong constant
 * still compiles and silently applies another style.
 */
public final class R$style {
   public static final int AnimScaleCenter = 2132017154;
   public static final int PopupWindowBottomIn = 2132017545;
   public static final int PopupWindowBottomScaleIn = 2132017546;
   public static final int PopupWindowScaleEndTopIn = 2132017547;
   public static final int PopupWindowScaleEndTopInToTop = 2132017548;
   public static final int PopupWindowScaleStartTopIn = 2132017549;
   public static final int PopupWindowScaleStartTopInToTop = 2132017550;
   public static final int PopupWindowTopIn = 2132017551;
   public static final int PopupWindowTopScaleIn = 2132017552;
   public static final int DorvitecBottomSheetDialogTheme = 2132017984;
   public static final int DorvitecBottomSheetDialogThemeDark = 2132017985;
   public static final int DorvitecBottomSheetStyle = 2132017986;

   private R$style() {
   }
}
