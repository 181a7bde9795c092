/*
 * Holds this module's custom attribute resource IDs as integer constants, one per attribute name.
 * R$styleable repeats these exact numbers inside its arrays, so a value here and its copy there
 * must stay equal. For example, cornerRadius 2130968942 is slot 6 of the BaseView array and slot 7
 * of BaseTextView. Values rise with the alphabetical order of the names but leave gaps, as the
 * jump from 2130968625 to 2130968644 shows, so no ID can be worked out from a neighbour.
 */
package com.dorvitec.module.android;

public final class R$attr {
   /**
    * Each field is a constant expression, so javac copies its value into every class that reads
    * it, and a changed ID reaches only code that is recompiled.
    */
   public static final int allCornerSize = 2130968625;
   public static final int aspectRatio = 2130968644;
   public static final int backgroundAlpha = 2130968659;
   public static final int backgroundNormal = 2130968665;
   public static final int backgroundPressed = 2130968667;
   public static final int backgroundShape = 2130968668;
   public static final int backgroundStateColor = 2130968671;
   public static final int backgroundUnEnable = 2130968674;
   public static final int bgColor = 2130968710;
   public static final int canMarqueeText = 2130968753;
   public static final int childRatio = 2130968790;
   public static final int cornerRadius = 2130968942;
   public static final int cornerSizeBottomLeft = 2130968944;
   public static final int cornerSizeBottomRight = 2130968945;
   public static final int cornerSizeTopLeft = 2130968946;
   public static final int cornerSizeTopRight = 2130968947;
   public static final int el_duration = 2130969031;
   public static final int el_expanded = 2130969032;
   public static final int el_parallax = 2130969033;
   public static final int fixAfterWrapEndIsToolLong = 2130969103;
   public static final int flChildSpacing = 2130969104;
   public static final int flChildSpacingForLastRow = 2130969105;
   public static final int flFlow = 2130969106;
   public static final int flMaxRows = 2130969107;
   public static final int flMinChildSpacing = 2130969108;
   public static final int flRowSpacing = 2130969109;
   public static final int flRowVerticalGravity = 2130969110;
   public static final int flRtl = 2130969111;
   public static final int hasFixedSize = 2130969182;
   public static final int inflatedCornerSize = 2130969235;
   public static final int inflatedId = 2130969236;
   public static final int isCircle = 2130969244;
   public static final int normalTextColor = 2130969546;
   public static final int normalTextSize = 2130969547;
   public static final int parentViewOrientation = 2130969573;
   public static final int progress = 2130969607;
   public static final int progressColor = 2130969610;
   public static final int progressPadding = 2130969611;
   public static final int progressRadius = 2130969612;
   public static final int progressText = 2130969613;
   public static final int progressTextColor = 2130969614;
   public static final int ratioStyle = 2130969626;
   public static final int replaceLayout = 2130969640;
   public static final int replaceViewClass = 2130969641;
   public static final int rippleColor = 2130969644;
   public static final int strokeColor = 2130969768;
   public static final int strokeWidth = 2130969769;
   public static final int thresholdRatio = 2130969894;
   public static final int topCornerSize = 2130969947;
   public static final int unboundedRipple = 2130969993;
   /**
    * The five vp2Indicator IDs are consecutive, 2130970011 to 2130970015, and fill slots 0 to 4 of
    * the ViewPager2IndicatorView array in R$styleable in this same order.
    */
   public static final int vp2IndicatorBgColor = 2130970011;
   public static final int vp2IndicatorColor = 2130970012;
   public static final int vp2IndicatorMargin = 2130970013;
   public static final int vp2IndicatorRadius = 2130970014;
   public static final int vp2IndicatorSize = 2130970015;

   /**
    * The private constructor means no instance can be made from outside, so the static constants
    * are the only members in use.
    */
   private R$attr() {
   }
}
