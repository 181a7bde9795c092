/*
 * Pairs attribute ID arrays with index constants. Each int[] lists attribute IDs in ascending
 * numeric order, and each Name_attr constant gives the slot where that attribute sits in the array
 * Name. A slot number therefore depends on which other attributes the same array holds, not on the
 * attribute alone: cornerRadius is slot 6 of BaseView but slot 7 of BaseTextView. Every ID equals
 * a constant in R$attr except four: 16842948, 16842927, 2130969271 and 2130969369. The arrays are
 * built when the class is initialized, while the int constants are copied into callers at compile
 * time.
 */
package com.dorvitec.module.android;

/**
 * Each array is its own object created with new int[], even where two arrays hold identical
 * contents.
 */
public final class R$styleable {
   /**
    * These fifteen index constants, 0 to 14, follow the entry order of the array below, so
    * backgroundAlpha 0 matches its first ID, 2130968659.
    */
   public static final int BaseConstraintLayout_backgroundAlpha = 0;
   public static final int BaseConstraintLayout_backgroundNormal = 1;
   public static final int BaseConstraintLayout_backgroundPressed = 2;
   public static final int BaseConstraintLayout_backgroundShape = 3;
   public static final int BaseConstraintLayout_backgroundStateColor = 4;
   public static final int BaseConstraintLayout_backgroundUnEnable = 5;
   public static final int BaseConstraintLayout_cornerRadius = 6;
   public static final int BaseConstraintLayout_cornerSizeBottomLeft = 7;
   public static final int BaseConstraintLayout_cornerSizeBottomRight = 8;
   public static final int BaseConstraintLayout_cornerSizeTopLeft = 9;
   public static final int BaseConstraintLayout_cornerSizeTopRight = 10;
   public static final int BaseConstraintLayout_rippleColor = 11;
   public static final int BaseConstraintLayout_strokeColor = 12;
   public static final int BaseConstraintLayout_strokeWidth = 13;
   public static final int BaseConstraintLayout_unboundedRipple = 14;
   /**
    * The IDs run in ascending order: the six background IDs, then the five corner IDs near
    * 2130968942, then rippleColor 2130969644, strokeColor, strokeWidth and unboundedRipple
    * 2130969993.
    */
   public static final int[] BaseConstraintLayout = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * This group has the same fifteen names and slots as BaseConstraintLayout, so a slot carries
    * over between the two groups; cornerSizeTopLeft, for example, is 9 in both.
    */
   public static final int BaseCoordinatorLayout_backgroundAlpha = 0;
   public static final int BaseCoordinatorLayout_backgroundNormal = 1;
   public static final int BaseCoordinatorLayout_backgroundPressed = 2;
   public static final int BaseCoordinatorLayout_backgroundShape = 3;
   public static final int BaseCoordinatorLayout_backgroundStateColor = 4;
   public static final int BaseCoordinatorLayout_backgroundUnEnable = 5;
   public static final int BaseCoordinatorLayout_cornerRadius = 6;
   public static final int BaseCoordinatorLayout_cornerSizeBottomLeft = 7;
   public static final int BaseCoordinatorLayout_cornerSizeBottomRight = 8;
   public static final int BaseCoordinatorLayout_cornerSizeTopLeft = 9;
   public static final int BaseCoordinatorLayout_cornerSizeTopRight = 10;
   public static final int BaseCoordinatorLayout_rippleColor = 11;
   public static final int BaseCoordinatorLayout_strokeColor = 12;
   public static final int BaseCoordinatorLayout_strokeWidth = 13;
   public static final int BaseCoordinatorLayout_unboundedRipple = 14;
   /**
    * Holds the same fifteen IDs in the same order as BaseConstraintLayout, but as a separate
    * array.
    */
   public static final int[] BaseCoordinatorLayout = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * Unlike BaseTextView, this group has no canMarqueeText or fixAfterWrapEndIsToolLong entry, so
    * its slots match BaseView (cornerRadius 6), not BaseTextView (cornerRadius 7).
    */
   public static final int BaseEditText_backgroundAlpha = 0;
   public static final int BaseEditText_backgroundNormal = 1;
   public static final int BaseEditText_backgroundPressed = 2;
   public static final int BaseEditText_backgroundShape = 3;
   public static final int BaseEditText_backgroundStateColor = 4;
   public static final int BaseEditText_backgroundUnEnable = 5;
   public static final int BaseEditText_cornerRadius = 6;
   public static final int BaseEditText_cornerSizeBottomLeft = 7;
   public static final int BaseEditText_cornerSizeBottomRight = 8;
   public static final int BaseEditText_cornerSizeTopLeft = 9;
   public static final int BaseEditText_cornerSizeTopRight = 10;
   public static final int BaseEditText_rippleColor = 11;
   public static final int BaseEditText_strokeColor = 12;
   public static final int BaseEditText_strokeWidth = 13;
   public static final int BaseEditText_unboundedRipple = 14;
   /**
    * Of the fifteen entries, the last, unboundedRipple 2130969993, is slot 14, so any index above
    * 14 falls outside this array.
    */
   public static final int[] BaseEditText = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * strokeColor 12 and strokeWidth 13 point to neighbouring IDs 2130969768 and 2130969769, so
    * swapping the two constants would still compile but read the other attribute.
    */
   public static final int BaseFrameLayout_backgroundAlpha = 0;
   public static final int BaseFrameLayout_backgroundNormal = 1;
   public static final int BaseFrameLayout_backgroundPressed = 2;
   public static final int BaseFrameLayout_backgroundShape = 3;
   public static final int BaseFrameLayout_backgroundStateColor = 4;
   public static final int BaseFrameLayout_backgroundUnEnable = 5;
   public static final int BaseFrameLayout_cornerRadius = 6;
   public static final int BaseFrameLayout_cornerSizeBottomLeft = 7;
   public static final int BaseFrameLayout_cornerSizeBottomRight = 8;
   public static final int BaseFrameLayout_cornerSizeTopLeft = 9;
   public static final int BaseFrameLayout_cornerSizeTopRight = 10;
   public static final int BaseFrameLayout_rippleColor = 11;
   public static final int BaseFrameLayout_strokeColor = 12;
   public static final int BaseFrameLayout_strokeWidth = 13;
   public static final int BaseFrameLayout_unboundedRipple = 14;
   public static final int[] BaseFrameLayout = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * backgroundNormal 1, backgroundPressed 2 and backgroundUnEnable 5 hold IDs 2130968665,
    * 2130968667 and 2130968674, so the slots are consecutive even though the IDs skip numbers.
    */
   public static final int BaseImageView_backgroundAlpha = 0;
   public static final int BaseImageView_backgroundNormal = 1;
   public static final int BaseImageView_backgroundPressed = 2;
   public static final int BaseImageView_backgroundShape = 3;
   public static final int BaseImageView_backgroundStateColor = 4;
   public static final int BaseImageView_backgroundUnEnable = 5;
   public static final int BaseImageView_cornerRadius = 6;
   public static final int BaseImageView_cornerSizeBottomLeft = 7;
   public static final int BaseImageView_cornerSizeBottomRight = 8;
   public static final int BaseImageView_cornerSizeTopLeft = 9;
   public static final int BaseImageView_cornerSizeTopRight = 10;
   public static final int BaseImageView_rippleColor = 11;
   public static final int BaseImageView_strokeColor = 12;
   public static final int BaseImageView_strokeWidth = 13;
   public static final int BaseImageView_unboundedRipple = 14;
   public static final int[] BaseImageView = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * A slot number is the ID's rank within its array, not anything taken from R$attr:
    * backgroundShape has the fourth-smallest ID, 2130968668, so its slot is 3.
    */
   public static final int BaseLinearLayout_backgroundAlpha = 0;
   public static final int BaseLinearLayout_backgroundNormal = 1;
   public static final int BaseLinearLayout_backgroundPressed = 2;
   public static final int BaseLinearLayout_backgroundShape = 3;
   public static final int BaseLinearLayout_backgroundStateColor = 4;
   public static final int BaseLinearLayout_backgroundUnEnable = 5;
   public static final int BaseLinearLayout_cornerRadius = 6;
   public static final int BaseLinearLayout_cornerSizeBottomLeft = 7;
   public static final int BaseLinearLayout_cornerSizeBottomRight = 8;
   public static final int BaseLinearLayout_cornerSizeTopLeft = 9;
   public static final int BaseLinearLayout_cornerSizeTopRight = 10;
   public static final int BaseLinearLayout_rippleColor = 11;
   public static final int BaseLinearLayout_strokeColor = 12;
   public static final int BaseLinearLayout_strokeWidth = 13;
   public static final int BaseLinearLayout_unboundedRipple = 14;
   public static final int[] BaseLinearLayout = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * Only the index constants are named per group, while the IDs are shared, so
    * cornerSizeBottomRight 8 here and in BaseView both refer to 2130968945.
    */
   public static final int BaseNestedScrollView_backgroundAlpha = 0;
   public static final int BaseNestedScrollView_backgroundNormal = 1;
   public static final int BaseNestedScrollView_backgroundPressed = 2;
   public static final int BaseNestedScrollView_backgroundShape = 3;
   public static final int BaseNestedScrollView_backgroundStateColor = 4;
   public static final int BaseNestedScrollView_backgroundUnEnable = 5;
   public static final int BaseNestedScrollView_cornerRadius = 6;
   public static final int BaseNestedScrollView_cornerSizeBottomLeft = 7;
   public static final int BaseNestedScrollView_cornerSizeBottomRight = 8;
   public static final int BaseNestedScrollView_cornerSizeTopLeft = 9;
   public static final int BaseNestedScrollView_cornerSizeTopRight = 10;
   public static final int BaseNestedScrollView_rippleColor = 11;
   public static final int BaseNestedScrollView_strokeColor = 12;
   public static final int BaseNestedScrollView_strokeWidth = 13;
   public static final int BaseNestedScrollView_unboundedRipple = 14;
   public static final int[] BaseNestedScrollView = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * This group has sixteen slots, 0 to 15. Slots 0 to 10 match BaseView, then hasFixedSize takes
    * 11, which moves rippleColor, strokeColor, strokeWidth and unboundedRipple up by one.
    */
   public static final int BaseRecyclerView_backgroundAlpha = 0;
   public static final int BaseRecyclerView_backgroundNormal = 1;
   public static final int BaseRecyclerView_backgroundPressed = 2;
   public static final int BaseRecyclerView_backgroundShape = 3;
   public static final int BaseRecyclerView_backgroundStateColor = 4;
   public static final int BaseRecyclerView_backgroundUnEnable = 5;
   public static final int BaseRecyclerView_cornerRadius = 6;
   public static final int BaseRecyclerView_cornerSizeBottomLeft = 7;
   public static final int BaseRecyclerView_cornerSizeBottomRight = 8;
   public static final int BaseRecyclerView_cornerSizeTopLeft = 9;
   public static final int BaseRecyclerView_cornerSizeTopRight = 10;
   /**
    * hasFixedSize takes slot 11 because its ID, 2130969182, falls between cornerSizeTopRight
    * 2130968947 and rippleColor 2130969644.
    */
   public static final int BaseRecyclerView_hasFixedSize = 11;
   /**
    * Using BaseView_rippleColor (11) with this array would fetch hasFixedSize instead, so only the
    * BaseRecyclerView_ constants line up with it.
    */
   public static final int BaseRecyclerView_rippleColor = 12;
   public static final int BaseRecyclerView_strokeColor = 13;
   public static final int BaseRecyclerView_strokeWidth = 14;
   public static final int BaseRecyclerView_unboundedRipple = 15;
   /**
    * Of the sixteen IDs, the extra one, 2130969182, is the twelfth entry.
    */
   public static final int[] BaseRecyclerView = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969182,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * This separate group of three attributes shares no IDs with BaseView; allCornerSize 0,
    * isCircle 1 and topCornerSize 2 follow ascending ID order.
    */
   public static final int BaseShapeableImageView_allCornerSize = 0;
   public static final int BaseShapeableImageView_isCircle = 1;
   public static final int BaseShapeableImageView_topCornerSize = 2;
   /**
    * IDs 2130968625, 2130969244 and 2130969947 match the R$attr constants of the same names.
    */
   public static final int[] BaseShapeableImageView = new int[]{
      2130968625,
      2130969244,
      2130969947
   };
   /**
    * This group has seventeen slots, 0 to 16, two more than BaseView, so only the background slots
    * 0 to 5 agree with BaseView.
    */
   public static final int BaseTextView_backgroundAlpha = 0;
   public static final int BaseTextView_backgroundNormal = 1;
   public static final int BaseTextView_backgroundPressed = 2;
   public static final int BaseTextView_backgroundShape = 3;
   public static final int BaseTextView_backgroundStateColor = 4;
   public static final int BaseTextView_backgroundUnEnable = 5;
   /**
    * canMarqueeText, ID 2130968753, sorts between backgroundUnEnable 2130968674 and cornerRadius
    * 2130968942, so it takes slot 6 and pushes every later slot up by one.
    */
   public static final int BaseTextView_canMarqueeText = 6;
   /**
    * cornerRadius is 7 here but 6 in BaseView, and index 6 of this array is canMarqueeText.
    */
   public static final int BaseTextView_cornerRadius = 7;
   public static final int BaseTextView_cornerSizeBottomLeft = 8;
   public static final int BaseTextView_cornerSizeBottomRight = 9;
   public static final int BaseTextView_cornerSizeTopLeft = 10;
   public static final int BaseTextView_cornerSizeTopRight = 11;
   /**
    * fixAfterWrapEndIsToolLong, ID 2130969103, falls after cornerSizeTopRight and before
    * rippleColor and adds a second shift, so rippleColor is 13 here and 11 in BaseView.
    */
   public static final int BaseTextView_fixAfterWrapEndIsToolLong = 12;
   public static final int BaseTextView_rippleColor = 13;
   public static final int BaseTextView_strokeColor = 14;
   public static final int BaseTextView_strokeWidth = 15;
   public static final int BaseTextView_unboundedRipple = 16;
   /**
    * Of the seventeen IDs, the two absent from BaseView are the seventh and thirteenth entries.
    */
   public static final int[] BaseTextView = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968753,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969103,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * These are the fifteen shared slots again, identical to BaseView; unboundedRipple, for
    * example, is 14.
    */
   public static final int BaseToolBar_backgroundAlpha = 0;
   public static final int BaseToolBar_backgroundNormal = 1;
   public static final int BaseToolBar_backgroundPressed = 2;
   public static final int BaseToolBar_backgroundShape = 3;
   public static final int BaseToolBar_backgroundStateColor = 4;
   public static final int BaseToolBar_backgroundUnEnable = 5;
   public static final int BaseToolBar_cornerRadius = 6;
   public static final int BaseToolBar_cornerSizeBottomLeft = 7;
   public static final int BaseToolBar_cornerSizeBottomRight = 8;
   public static final int BaseToolBar_cornerSizeTopLeft = 9;
   public static final int BaseToolBar_cornerSizeTopRight = 10;
   public static final int BaseToolBar_rippleColor = 11;
   public static final int BaseToolBar_strokeColor = 12;
   public static final int BaseToolBar_strokeWidth = 13;
   public static final int BaseToolBar_unboundedRipple = 14;
   public static final int[] BaseToolBar = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * This plain fifteen-slot layout is repeated by ten groups here: BaseConstraintLayout,
    * BaseCoordinatorLayout, BaseEditText, BaseFrameLayout, BaseImageView, BaseLinearLayout,
    * BaseNestedScrollView, BaseToolBar, BaseView and BaseViewGroup.
    */
   public static final int BaseView_backgroundAlpha = 0;
   public static final int BaseView_backgroundNormal = 1;
   public static final int BaseView_backgroundPressed = 2;
   public static final int BaseView_backgroundShape = 3;
   public static final int BaseView_backgroundStateColor = 4;
   public static final int BaseView_backgroundUnEnable = 5;
   public static final int BaseView_cornerRadius = 6;
   public static final int BaseView_cornerSizeBottomLeft = 7;
   public static final int BaseView_cornerSizeBottomRight = 8;
   public static final int BaseView_cornerSizeTopLeft = 9;
   public static final int BaseView_cornerSizeTopRight = 10;
   public static final int BaseView_rippleColor = 11;
   public static final int BaseView_strokeColor = 12;
   public static final int BaseView_strokeWidth = 13;
   public static final int BaseView_unboundedRipple = 14;
   /**
    * Slots and entries move together: inserting an ID shifts the index constant of every later
    * entry, as hasFixedSize does in BaseRecyclerView.
    */
   public static final int[] BaseView = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * The slots match BaseView: cornerSizeTopRight 10 is the last corner slot, followed by
    * rippleColor 11.
    */
   public static final int BaseViewGroup_backgroundAlpha = 0;
   public static final int BaseViewGroup_backgroundNormal = 1;
   public static final int BaseViewGroup_backgroundPressed = 2;
   public static final int BaseViewGroup_backgroundShape = 3;
   public static final int BaseViewGroup_backgroundStateColor = 4;
   public static final int BaseViewGroup_backgroundUnEnable = 5;
   public static final int BaseViewGroup_cornerRadius = 6;
   public static final int BaseViewGroup_cornerSizeBottomLeft = 7;
   public static final int BaseViewGroup_cornerSizeBottomRight = 8;
   public static final int BaseViewGroup_cornerSizeTopLeft = 9;
   public static final int BaseViewGroup_cornerSizeTopRight = 10;
   public static final int BaseViewGroup_rippleColor = 11;
   public static final int BaseViewGroup_strokeColor = 12;
   public static final int BaseViewGroup_strokeWidth = 13;
   public static final int BaseViewGroup_unboundedRipple = 14;
   public static final int[] BaseViewGroup = new int[]{
      2130968659,
      2130968665,
      2130968667,
      2130968668,
      2130968671,
      2130968674,
      2130968942,
      2130968944,
      2130968945,
      2130968946,
      2130968947,
      2130969644,
      2130969768,
      2130969769,
      2130969993
   };
   /**
    * Slot 0 holds 16842948, far below this module's IDs near 2130968625 and not in R$attr, so it
    * sorts ahead of el_duration, el_expanded and el_parallax at slots 1 to 3.
    */
   public static final int ExpandableLayout_android_orientation = 0;
   public static final int ExpandableLayout_el_duration = 1;
   public static final int ExpandableLayout_el_expanded = 2;
   public static final int ExpandableLayout_el_parallax = 3;
   /**
    * Of the four entries, el_duration, el_expanded and el_parallax use the consecutive IDs
    * 2130969031 to 2130969033 from R$attr.
    */
   public static final int[] ExpandableLayout = new int[]{
      16842948,
      2130969031,
      2130969032,
      2130969033
   };
   /**
    * FlowLayout_itemSpacing 9 and FlowLayout_lineSpacing 10 point at 2130969271 and 2130969369,
    * the last two entries, neither of which has an R$attr constant.
    */
   public static final int FlowLayout_itemSpacing = 9;
   public static final int FlowLayout_lineSpacing = 10;
   /**
    * The eleven entries are 16842927 at slot 0, the eight fl IDs 2130969104 to 2130969111 at slots
    * 1 to 8, then 2130969271 and 2130969369 at slots 9 and 10.
    */
   public static final int[] FlowLayout = new int[]{
      16842927,
      2130969104,
      2130969105,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969110,
      2130969111,
      2130969271,
      2130969369
   };
   /**
    * The index constants for this array are split around it, with slots 0 to 8 declared after it
    * and 9 and 10 before it. Declaration order has no effect on their values.
    */
   public static final int FlowLayout_android_gravity = 0;
   public static final int FlowLayout_flChildSpacing = 1;
   public static final int FlowLayout_flChildSpacingForLastRow = 2;
   public static final int FlowLayout_flFlow = 3;
   public static final int FlowLayout_flMaxRows = 4;
   public static final int FlowLayout_flMinChildSpacing = 5;
   public static final int FlowLayout_flRowSpacing = 6;
   public static final int FlowLayout_flRowVerticalGravity = 7;
   public static final int FlowLayout_flRtl = 8;
   /**
    * Two slots: parentViewOrientation 0 for ID 2130969573 and thresholdRatio 1 for 2130969894.
    */
   public static final int NestedScrollableCompat_parentViewOrientation = 0;
   public static final int NestedScrollableCompat_thresholdRatio = 1;
   public static final int[] NestedScrollableCompat = new int[]{
      2130969573,
      2130969894
   };
   /**
    * This group has nine slots, 0 to 8. bgColor has the smallest ID, 2130968710, so it takes slot
    * 0 even though most other entries start with progress.
    */
   public static final int ProgressTextView_bgColor = 0;
   public static final int ProgressTextView_normalTextColor = 1;
   public static final int ProgressTextView_normalTextSize = 2;
   /**
    * progress 3 and progressColor 4 are adjacent slots although their IDs, 2130969607 and
    * 2130969610, are three apart.
    */
   public static final int ProgressTextView_progress = 3;
   public static final int ProgressTextView_progressColor = 4;
   public static final int ProgressTextView_progressPadding = 5;
   public static final int ProgressTextView_progressRadius = 6;
   public static final int ProgressTextView_progressText = 7;
   public static final int ProgressTextView_progressTextColor = 8;
   /**
    * progressPadding through progressTextColor use the consecutive IDs 2130969611 to 2130969614
    * for slots 5 to 8.
    */
   public static final int[] ProgressTextView = new int[]{
      2130968710,
      2130969546,
      2130969547,
      2130969607,
      2130969610,
      2130969611,
      2130969612,
      2130969613,
      2130969614
   };
   /**
    * In this one-entry group, childRatio is slot 0 of a single-element array holding 2130968790,
    * and any other index is out of range.
    */
   public static final int RatioLayout_childRatio = 0;
   public static final int[] RatioLayout = new int[]{
      2130968790
   };
   /**
    * aspectRatio 2130968644 sorts before ratioStyle 2130969626, which gives them slots 0 and 1.
    */
   public static final int SmartWidthOrHeightLayout_aspectRatio = 0;
   public static final int SmartWidthOrHeightLayout_ratioStyle = 1;
   public static final int[] SmartWidthOrHeightLayout = new int[]{
      2130968644,
      2130969626
   };
   /**
    * Five slots, 0 to 4, for IDs 2130970011 to 2130970015, where ID order matches the alphabetical
    * order of the suffixes BgColor, Color, Margin, Radius and Size.
    */
   public static final int ViewPager2IndicatorView_vp2IndicatorBgColor = 0;
   public static final int ViewPager2IndicatorView_vp2IndicatorColor = 1;
   public static final int ViewPager2IndicatorView_vp2IndicatorMargin = 2;
   public static final int ViewPager2IndicatorView_vp2IndicatorRadius = 3;
   public static final int ViewPager2IndicatorView_vp2IndicatorSize = 4;
   public static final int[] ViewPager2IndicatorView = new int[]{
      2130970011,
      2130970012,
      2130970013,
      2130970014,
      2130970015
   };
   /**
    * inflatedCornerSize 0 and inflatedId 1 use IDs 2130969235 and 2130969236, and replaceLayout 2
    * and replaceViewClass 3 use 2130969640 and 2130969641.
    */
   public static final int ViewStubPro_inflatedCornerSize = 0;
   public static final int ViewStubPro_inflatedId = 1;
   public static final int ViewStubPro_replaceLayout = 2;
   public static final int ViewStubPro_replaceViewClass = 3;
   public static final int[] ViewStubPro = new int[]{
      2130969235,
      2130969236,
      2130969640,
      2130969641
   };

   /**
    * The private constructor means the class serves only as a holder for static constants and
    * arrays and cannot be instantiated from outside.
    */
   private R$styleable() {
   }
}
