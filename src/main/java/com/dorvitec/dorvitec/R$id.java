/*
 * Holds int constants whose names describe views and other elements looked up by id. Every value
 * begins with 0x7f0a and the values climb strictly down the listing, so each field is unique
 * within the class. The distinct prefixes of the other classes here (0x7f06, 0x7f08, 0x7f0d,
 * 0x7f13 and so on) also keep these values from ever equalling a constant there. Because Java
 * types them all as plain int, nothing at compile time stops an id being passed where, say, a
 * layout constant is expected.
 */
package com.dorvitec.dorvitec;

/**
 * Every field is public static final int with a constant initializer, so each can serve as a
 * switch case label and is copied into any reading class at compile time.
 */
public final class R$id {
  /**
   * With the constructor private, no code outside the class can instantiate it.
   */
  private R$id() {
  }

  /**
   * 0x7f0a0017, the lowest value here, prints as 2131361815 in decimal (0x7f0a0000 is 2131361792,
   * plus 23).
   */
  public static final int aboutLayout = 0x7f0a0017;

  /**
   * account1 to account8 take eight consecutive values, 0x7f0a003b to 0x7f0a0042; the step from
   * 0x3f to 0x40 at account6 is just a hex carry, not a gap.
   */
  public static final int account1 = 0x7f0a003b;

  public static final int account2 = 0x7f0a003c;

  public static final int account3 = 0x7f0a003d;

  public static final int account4 = 0x7f0a003e;

  public static final int account5 = 0x7f0a003f;

  public static final int account6 = 0x7f0a0040;

  public static final int account7 = 0x7f0a0041;

  public static final int account8 = 0x7f0a0042;

  public static final int address = 0x7f0a005b;

  public static final int alreadyHaveAccount = 0x7f0a0064;

  public static final int ambientLine = 0x7f0a0068;

  public static final int apiErrorImage = 0x7f0a006e;

  public static final int apiErrorText = 0x7f0a006f;

  public static final int appbar_layout = 0x7f0a0070;

  /**
   * The seventeen avoid-prefixed ids fill every value from 0x7f0a0079 to 0x7f0a0089 without a
   * break, in the order listed.
   */
  public static final int avoidBadDesc = 0x7f0a0079;

  public static final int avoidBtnOk = 0x7f0a007a;

  public static final int avoidBtnPrevious = 0x7f0a007b;

  public static final int avoidDesc = 0x7f0a007c;

  public static final int avoidErrorIcon = 0x7f0a007d;

  public static final int avoidImageBad = 0x7f0a007e;

  public static final int avoidImageGood = 0x7f0a007f;

  public static final int avoidImageGuideEnd = 0x7f0a0080;

  public static final int avoidImageGuideSafety = 0x7f0a0081;

  public static final int avoidImageGuideSafetyEnd = 0x7f0a0082;

  public static final int avoidImageGuideStart = 0x7f0a0083;

  public static final int avoidImageHost = 0x7f0a0084;

  public static final int avoidSafetyIndicator = 0x7f0a0085;

  public static final int avoidSafetyNotch = 0x7f0a0086;

  public static final int avoidSafetyNotchTop = 0x7f0a0087;

  public static final int avoidSuccessIcon = 0x7f0a0088;

  public static final int avoidTitle = 0x7f0a0089;

  public static final int backButton = 0x7f0a008c;

  public static final int beCollapsedView = 0x7f0a008f;

  public static final int bgStateBar = 0x7f0a0094;

  public static final int bigGuideImageView = 0x7f0a0095;

  public static final int bottomFailExit = 0x7f0a0099;

  public static final int bottomFailGroup = 0x7f0a009a;

  public static final int bottomFailRetry = 0x7f0a009b;

  public static final int bottomLine = 0x7f0a009c;

  public static final int bottomSuccessDone = 0x7f0a009e;

  public static final int bottomUnableConnectText = 0x7f0a00a0;

  public static final int bottomView = 0x7f0a00a1;

  public static final int btCancel = 0x7f0a00a6;

  /**
   * btCommit/btCommitDisabled (0x7f0a00a7/0x7f0a00a8) and btRegister/btRegisterDisabled
   * (0x7f0a00ae/0x7f0a00af) each pair an id with its Disabled partner one value above.
   */
  public static final int btCommit = 0x7f0a00a7;

  public static final int btCommitDisabled = 0x7f0a00a8;

  public static final int btCook = 0x7f0a00a9;

  public static final int btNext = 0x7f0a00aa;

  public static final int btOk = 0x7f0a00ab;

  public static final int btRegister = 0x7f0a00ae;

  public static final int btRegisterDisabled = 0x7f0a00af;

  public static final int btSave = 0x7f0a00b0;

  public static final int btVerify = 0x7f0a00b1;

  public static final int btn = 0x7f0a00b2;

  public static final int causeAmbLine = 0x7f0a00bc;

  public static final int causeAmbText = 0x7f0a00bd;

  public static final int causeBtnNext = 0x7f0a00be;

  public static final int causeDesc = 0x7f0a00bf;

  public static final int causeProbeImage = 0x7f0a00c0;

  public static final int causeSharpLine = 0x7f0a00c1;

  public static final int causeSharpText = 0x7f0a00c2;

  public static final int causeTitle = 0x7f0a00c3;

  public static final int centerAlertIcon = 0x7f0a00c5;

  public static final int changeEnv = 0x7f0a00cd;

  /**
   * check (0x7f0a00ce) shares its name with R$string.check (0x7f130040), but the two are unrelated
   * numbers. Code that reaches into the wrong class still compiles, because both are int.
   */
  public static final int check = 0x7f0a00ce;

  public static final int checked = 0x7f0a00d0;

  public static final int clearRecentAll = 0x7f0a00d3;

  public static final int close = 0x7f0a00d8;

  public static final int closeBtn = 0x7f0a00d9;

  public static final int connectingProgressIndicator = 0x7f0a00de;

  public static final int cookHistoryLayout = 0x7f0a00e8;

  /**
   * ctrlDescTv through ctrlThirdMap fill 0x7f0a00ed to 0x7f0a00f9 without a break, but the First,
   * Second and Third groups are not evenly spaced. ctrlSecondMap minus ctrlFirstMap is 4 (0xf4 -
   * 0xf0), while ctrlThirdMap minus ctrlSecondMap is 5 (0xf9 - 0xf4), because ctrlGroupHost and
   * the two split ids sit between the groups.
   */
  public static final int ctrlDescTv = 0x7f0a00ed;

  public static final int ctrlFirstContent = 0x7f0a00ee;

  public static final int ctrlFirstIconText = 0x7f0a00ef;

  public static final int ctrlFirstMap = 0x7f0a00f0;

  public static final int ctrlGroupHost = 0x7f0a00f1;

  public static final int ctrlSecondContent = 0x7f0a00f2;

  public static final int ctrlSecondIconText = 0x7f0a00f3;

  public static final int ctrlSecondMap = 0x7f0a00f4;

  public static final int ctrlSplit1 = 0x7f0a00f5;

  public static final int ctrlSplit2 = 0x7f0a00f6;

  public static final int ctrlThirdContent = 0x7f0a00f7;

  public static final int ctrlThirdIconText = 0x7f0a00f8;

  public static final int ctrlThirdMap = 0x7f0a00f9;

  public static final int deleteHost = 0x7f0a0104;

  public static final int desc = 0x7f0a0107;

  public static final int descTv = 0x7f0a0108;

  /**
   * deviceImage, deviceImage1 and deviceImage2 are consecutive, 0x7f0a010e to 0x7f0a0110, followed
   * by deviceImageMask at 0x7f0a0111.
   */
  public static final int deviceImage = 0x7f0a010e;

  public static final int deviceImage1 = 0x7f0a010f;

  public static final int deviceImage2 = 0x7f0a0110;

  public static final int deviceImageMask = 0x7f0a0111;

  public static final int deviceName = 0x7f0a0112;

  public static final int deviceNameAndTempUnitHost = 0x7f0a0113;

  public static final int deviceNameEditIcon = 0x7f0a0114;

  public static final int deviceNameHost = 0x7f0a0115;

  public static final int deviceNameParingTv = 0x7f0a0116;

  public static final int deviceNameTv = 0x7f0a0117;

  public static final int deviceNotificationText = 0x7f0a0118;

  public static final int deviceNotifyMgrText = 0x7f0a0119;

  public static final int deviceType = 0x7f0a011a;

  public static final int devicesCenterInfoText = 0x7f0a011b;

  public static final int devicesH5Host = 0x7f0a011c;

  public static final int devicesH5Loading = 0x7f0a011d;

  public static final int devicesRcv = 0x7f0a011e;

  public static final int devicesRefreshSearchBtn = 0x7f0a011f;

  public static final int devicesTitle = 0x7f0a0120;

  public static final int devicesUnableConnectLink = 0x7f0a0121;

  public static final int disableLayer = 0x7f0a0127;

  public static final int doneness_temp_rcv = 0x7f0a012c;

  /**
   * dot1 to dot5 run from 0x7f0a012d to 0x7f0a0131, and dotAmbient directly follows at 0x7f0a0132,
   * so dot1 + 5 happens to equal dotAmbient.
   */
  public static final int dot1 = 0x7f0a012d;

  public static final int dot2 = 0x7f0a012e;

  public static final int dot3 = 0x7f0a012f;

  public static final int dot4 = 0x7f0a0130;

  public static final int dot5 = 0x7f0a0131;

  public static final int dotAmbient = 0x7f0a0132;

  public static final int edTextLayout = 0x7f0a0141;

  public static final int editText = 0x7f0a0143;

  public static final int email = 0x7f0a0147;

  public static final int emailIcon = 0x7f0a0148;

  public static final int empty = 0x7f0a014a;

  public static final int emptyGroup = 0x7f0a014b;

  public static final int emptyIcon = 0x7f0a014c;

  public static final int emptyImage = 0x7f0a014d;

  public static final int emptyImg = 0x7f0a014e;

  public static final int emptyText = 0x7f0a014f;

  public static final int enableSwitch = 0x7f0a0150;

  public static final int endFence = 0x7f0a0153;

  public static final int errorFullCover = 0x7f0a0158;

  public static final int etEdit = 0x7f0a015b;

  public static final int etInput = 0x7f0a015c;

  public static final int etSearch = 0x7f0a015d;

  public static final int etSearchLayout = 0x7f0a015e;

  public static final int etText = 0x7f0a015f;

  public static final int favoriteBtn = 0x7f0a0195;

  public static final int favouriteLayout = 0x7f0a0196;

  public static final int feedbackLayout = 0x7f0a0199;

  /**
   * first (0x7f0a01a2), second (0x7f0a0343) and third (0x7f0a03c1) are far apart with unequal
   * steps of 0x1a1 and then 0x7e, so their names imply no spacing between them.
   */
  public static final int first = 0x7f0a01a2;

  public static final int firstHost = 0x7f0a01a3;

  public static final int flow = 0x7f0a01af;

  public static final int forgotPassWord = 0x7f0a01b1;

  public static final int fullWebViewHost = 0x7f0a01b4;

  public static final int gotBtn = 0x7f0a01ba;

  public static final int groupBtnsLL = 0x7f0a01bd;

  public static final int guide = 0x7f0a01c1;

  /**
   * guideL1 to guideL6 take six consecutive values, 0x7f0a01c2 to 0x7f0a01c7.
   */
  public static final int guideL1 = 0x7f0a01c2;

  public static final int guideL2 = 0x7f0a01c3;

  public static final int guideL3 = 0x7f0a01c4;

  public static final int guideL4 = 0x7f0a01c5;

  public static final int guideL5 = 0x7f0a01c6;

  public static final int guideL6 = 0x7f0a01c7;

  public static final int guideProbeHandEnd = 0x7f0a01c8;

  public static final int guideProbeSharpStart = 0x7f0a01c9;

  /**
   * The head-prefixed ids run from 0x7f0a01cb to 0x7f0a01e4; headFence at 0x7f0a01d0 falls inside
   * that run, while endFence sits far lower at 0x7f0a0153.
   */
  public static final int headDescTv = 0x7f0a01cb;

  public static final int headDifficultyIcon = 0x7f0a01cc;

  public static final int headDifficultyLine = 0x7f0a01cd;

  public static final int headDifficultyName = 0x7f0a01ce;

  public static final int headDifficultyTv = 0x7f0a01cf;

  public static final int headFence = 0x7f0a01d0;

  public static final int headImage = 0x7f0a01d1;

  public static final int headImgBack = 0x7f0a01d2;

  public static final int headPrepTimeIcon = 0x7f0a01d4;

  public static final int headPrepTimeLine = 0x7f0a01d5;

  public static final int headPrepTimeName = 0x7f0a01d6;

  public static final int headPrepTimeTv = 0x7f0a01d7;

  public static final int headServingsIcon = 0x7f0a01d8;

  public static final int headServingsName = 0x7f0a01d9;

  public static final int headServingsNumTv2 = 0x7f0a01da;

  public static final int headTempIcon = 0x7f0a01db;

  public static final int headTempLine = 0x7f0a01dc;

  public static final int headTempNameView = 0x7f0a01dd;

  public static final int headTempTextView = 0x7f0a01de;

  public static final int headTitleTv = 0x7f0a01df;

  public static final int headTotalTimeIcon = 0x7f0a01e0;

  public static final int headTotalTimeLine = 0x7f0a01e1;

  public static final int headTotalTimeName = 0x7f0a01e2;

  public static final int headTotalTimeTv = 0x7f0a01e3;

  public static final int headTv = 0x7f0a01e4;

  public static final int hideEmail = 0x7f0a01e6;

  public static final int hideLayout = 0x7f0a01e7;

  /**
   * hourPicker/hourUnit (0x7f0a01ef/0x7f0a01f0) and minutePicker/minuteUnit
   * (0x7f0a027e/0x7f0a027f) each form an adjacent pair.
   */
  public static final int hourPicker = 0x7f0a01ef;

  public static final int hourUnit = 0x7f0a01f0;

  public static final int icon = 0x7f0a01f1;

  public static final int id_wireless_probe_overheat = 0x7f0a01f4;

  public static final int indexImage = 0x7f0a0201;

  public static final int info = 0x7f0a0203;

  public static final int input = 0x7f0a0204;

  public static final int inputLayout = 0x7f0a0205;

  public static final int itemInputEmail = 0x7f0a020a;

  public static final int itemInputPsw = 0x7f0a020b;

  public static final int itemInputRegion = 0x7f0a020c;

  public static final int itemNick = 0x7f0a020d;

  public static final int itemWifiName = 0x7f0a020e;

  /**
   * The iv-prefixed ids from ivBack to ivPic fill sixteen consecutive values, 0x7f0a0210 to
   * 0x7f0a021f; ivSearchClear stands apart at 0x7f0a0222.
   */
  public static final int ivBack = 0x7f0a0210;

  public static final int ivBackBlur = 0x7f0a0211;

  public static final int ivCheck = 0x7f0a0212;

  public static final int ivCover = 0x7f0a0213;

  public static final int ivDelete = 0x7f0a0214;

  public static final int ivEnd = 0x7f0a0215;

  public static final int ivFavourite = 0x7f0a0216;

  public static final int ivFavouriteBlur = 0x7f0a0217;

  public static final int ivFavouriteIcon = 0x7f0a0218;

  public static final int ivHead = 0x7f0a0219;

  public static final int ivIcon = 0x7f0a021a;

  public static final int ivLock = 0x7f0a021b;

  public static final int ivLogo = 0x7f0a021c;

  public static final int ivLogoUp = 0x7f0a021d;

  public static final int ivLogoUpBack = 0x7f0a021e;

  public static final int ivPic = 0x7f0a021f;

  public static final int ivSearchClear = 0x7f0a0222;

  public static final int layoutEmail = 0x7f0a0227;

  public static final int layoutPassword1 = 0x7f0a0228;

  public static final int layoutPassword2 = 0x7f0a0229;

  public static final int layoutPsw = 0x7f0a022a;

  public static final int leftChefTv = 0x7f0a022f;

  public static final int leftGuide = 0x7f0a0230;

  public static final int leftTv = 0x7f0a0232;

  /**
   * line is 0x7f0a0236 and line1 to line5 follow at 0x7f0a0237 to 0x7f0a023b, so the unsuffixed id
   * sits one below line1.
   */
  public static final int line = 0x7f0a0236;

  public static final int line1 = 0x7f0a0237;

  public static final int line2 = 0x7f0a0238;

  public static final int line3 = 0x7f0a0239;

  public static final int line4 = 0x7f0a023a;

  public static final int line5 = 0x7f0a023b;

  /**
   * The nine liveNotify ids occupy 0x7f0a023f to 0x7f0a0247 in a single run, and loading to
   * loading6 continue directly at 0x7f0a0248 to 0x7f0a024d.
   */
  public static final int liveNotifyCookingStateSingleLine = 0x7f0a023f;

  public static final int liveNotifyCookingStateTwoLine = 0x7f0a0240;

  public static final int liveNotifyCurAmbTemp = 0x7f0a0241;

  public static final int liveNotifyCurAmbTempUnit = 0x7f0a0242;

  public static final int liveNotifyCurTemp = 0x7f0a0243;

  public static final int liveNotifyCurTempUnit = 0x7f0a0244;

  public static final int liveNotifyDesc = 0x7f0a0245;

  public static final int liveNotifyIcon = 0x7f0a0246;

  public static final int liveNotifyIndex = 0x7f0a0247;

  public static final int loading = 0x7f0a0248;

  public static final int loading2 = 0x7f0a0249;

  public static final int loading3 = 0x7f0a024a;

  public static final int loading4 = 0x7f0a024b;

  public static final int loading5 = 0x7f0a024c;

  public static final int loading6 = 0x7f0a024d;

  public static final int loadingView = 0x7f0a024f;

  public static final int logLayout = 0x7f0a0251;

  public static final int loginLL = 0x7f0a0252;

  public static final int loginTextView = 0x7f0a0253;

  public static final int logoImage = 0x7f0a0254;

  public static final int logoImg = 0x7f0a0255;

  public static final int lowestBarrier = 0x7f0a0257;

  public static final int majorCL = 0x7f0a025a;

  /**
   * menuDeleteAll and menuNotifySettings are one apart, at 0x7f0a0276 and 0x7f0a0277.
   */
  public static final int menuDeleteAll = 0x7f0a0276;

  public static final int menuNotifySettings = 0x7f0a0277;

  public static final int minusBtn = 0x7f0a027d;

  public static final int minutePicker = 0x7f0a027e;

  public static final int minuteUnit = 0x7f0a027f;

  public static final int movedHostLayout = 0x7f0a0287;

  public static final int name = 0x7f0a02a1;

  public static final int nameTitle = 0x7f0a02a2;

  public static final int nameTv = 0x7f0a02a3;

  public static final int navigateView = 0x7f0a02a4;

  public static final int navigateViewBlur = 0x7f0a02a5;

  public static final int nickTitle = 0x7f0a02b0;

  public static final int noNotifyPermissionHost = 0x7f0a02b1;

  public static final int normalHistoryIcon = 0x7f0a02b6;

  /**
   * notNetImage, notNetRetryButton and notNetText are consecutive, 0x7f0a02b8 to 0x7f0a02ba.
   */
  public static final int notNetImage = 0x7f0a02b8;

  public static final int notNetRetryButton = 0x7f0a02b9;

  public static final int notNetText = 0x7f0a02ba;

  public static final int noteTitleTv = 0x7f0a02bb;

  public static final int notificationSwitch = 0x7f0a02bc;

  public static final int notifyDot = 0x7f0a02c0;

  public static final int notifyImg = 0x7f0a02c1;

  public static final int numbersBg = 0x7f0a02c3;

  public static final int numbersText = 0x7f0a02c4;

  public static final int overStatusImage = 0x7f0a02d9;

  public static final int overTitle = 0x7f0a02da;

  public static final int overheatHost = 0x7f0a02db;

  /**
   * passwordLogo, passwordLogo1 and passwordLogo2 are consecutive (0x7f0a02e4 to 0x7f0a02e6), and
   * passwordTitle and passwordTitle2 follow at 0x7f0a02e7 and 0x7f0a02e8.
   */
  public static final int passwordLogo = 0x7f0a02e4;

  public static final int passwordLogo1 = 0x7f0a02e5;

  public static final int passwordLogo2 = 0x7f0a02e6;

  public static final int passwordTitle = 0x7f0a02e7;

  public static final int passwordTitle2 = 0x7f0a02e8;

  public static final int pbLoading = 0x7f0a02ed;

  public static final int pickerSpace = 0x7f0a02f0;

  public static final int pickersHost = 0x7f0a02f1;

  public static final int player = 0x7f0a02f3;

  /**
   * pleaseEnterValidEmail, pleaseEnterValidPassword and pleaseIncludeNumbers are consecutive,
   * 0x7f0a02f4 to 0x7f0a02f6.
   */
  public static final int pleaseEnterValidEmail = 0x7f0a02f4;

  public static final int pleaseEnterValidPassword = 0x7f0a02f5;

  public static final int pleaseIncludeNumbers = 0x7f0a02f6;

  public static final int plusBtn = 0x7f0a02f7;

  public static final int port = 0x7f0a02fa;

  /**
   * probe1 to probe4 are 0x7f0a02fe, 0x7f0a02ff, 0x7f0a0300 and 0x7f0a0301, consecutive despite
   * the carry into 0x300, so probe1 + 3 equals probe4.
   */
  public static final int probe1 = 0x7f0a02fe;

  public static final int probe2 = 0x7f0a02ff;

  public static final int probe3 = 0x7f0a0300;

  public static final int probe4 = 0x7f0a0301;

  public static final int probeImage = 0x7f0a0302;

  public static final int progressBar = 0x7f0a0303;

  public static final int progress_icon = 0x7f0a0306;

  public static final int rcv = 0x7f0a0309;

  public static final int rcv_device = 0x7f0a030a;

  public static final int recentTitle = 0x7f0a030b;

  public static final int recipeIcon = 0x7f0a030c;

  public static final int recyclerView = 0x7f0a030e;

  public static final int region = 0x7f0a030f;

  public static final int regionIcon = 0x7f0a0310;

  public static final int regionIconAndName = 0x7f0a0311;

  public static final int regionSwitch = 0x7f0a0312;

  public static final int regionText = 0x7f0a0313;

  public static final int retryBtn = 0x7f0a0316;

  public static final int rightGuide = 0x7f0a031b;

  public static final int rightTv = 0x7f0a031d;

  public static final int scaleView = 0x7f0a032b;

  public static final int scrollView = 0x7f0a0331;

  public static final int searchBtn = 0x7f0a0333;

  public static final int searchHost = 0x7f0a0334;

  public static final int searchIcon = 0x7f0a0335;

  public static final int searchInHost = 0x7f0a0336;

  public static final int searchLeftMarkupView = 0x7f0a0337;

  public static final int searchTxt = 0x7f0a0338;

  public static final int second = 0x7f0a0343;

  public static final int secondHost = 0x7f0a0344;

  public static final int servingsLine = 0x7f0a034b;

  public static final int settingLayout = 0x7f0a034c;

  public static final int stepDescTv = 0x7f0a0376;

  public static final int stepIdTv = 0x7f0a0377;

  public static final int stepImage = 0x7f0a0378;

  public static final int stepImageOrVideoSpace = 0x7f0a0379;

  public static final int stepIngredientIcon = 0x7f0a037a;

  public static final int stepIngredientTv = 0x7f0a037b;

  public static final int stepPotIcon = 0x7f0a037c;

  public static final int stepPotTv = 0x7f0a037d;

  public static final int stepVideoStub = 0x7f0a037e;

  public static final int switchBtn = 0x7f0a0385;

  public static final int switchView = 0x7f0a0386;

  /**
   * t1Tv to t5Tv take 0x7f0a0387 to 0x7f0a038b, and tAmbientTv follows at 0x7f0a038c; the
   * similarly named tempT1Tv to tempT5Tv sit 27 (0x1b) higher, at 0x7f0a03a2 to 0x7f0a03a6.
   */
  public static final int t1Tv = 0x7f0a0387;

  public static final int t2Tv = 0x7f0a0388;

  public static final int t3Tv = 0x7f0a0389;

  public static final int t4Tv = 0x7f0a038a;

  public static final int t5Tv = 0x7f0a038b;

  public static final int tAmbientTv = 0x7f0a038c;

  public static final int tabLayout = 0x7f0a038d;

  public static final int tabLayoutBack = 0x7f0a038e;

  public static final int tabLayoutGroup = 0x7f0a038f;

  /**
   * tempAmbientTv (0x7f0a03a0) comes before tempT1Tv, whereas tAmbientTv comes after t5Tv, so the
   * two families do not line up position for position.
   */
  public static final int tempAmbientTv = 0x7f0a03a0;

  public static final int tempStr = 0x7f0a03a1;

  public static final int tempT1Tv = 0x7f0a03a2;

  public static final int tempT2Tv = 0x7f0a03a3;

  public static final int tempT3Tv = 0x7f0a03a4;

  public static final int tempT4Tv = 0x7f0a03a5;

  public static final int tempT5Tv = 0x7f0a03a6;

  public static final int tempUnit = 0x7f0a03a7;

  public static final int tempUnitEditIcon = 0x7f0a03a8;

  public static final int tempUnitHost = 0x7f0a03a9;

  public static final int tempUnitTv = 0x7f0a03aa;

  public static final int temperatureHost = 0x7f0a03ab;

  public static final int text = 0x7f0a03ac;

  public static final int third = 0x7f0a03c1;

  public static final int time = 0x7f0a03c2;

  public static final int title = 0x7f0a03c4;

  public static final int titleTv = 0x7f0a03c7;

  public static final int toolbarConfirmBtn = 0x7f0a03cb;

  public static final int toolbarTitle = 0x7f0a03cc;

  public static final int tv = 0x7f0a03dd;

  public static final int tvConnected = 0x7f0a03de;

  public static final int tvContent = 0x7f0a03df;

  public static final int tvDate = 0x7f0a03e0;

  public static final int tvDes = 0x7f0a03e1;

  public static final int tvDesc = 0x7f0a03e2;

  public static final int tvDeviceModel = 0x7f0a03e3;

  public static final int tvDown = 0x7f0a03e4;

  public static final int tvForgot = 0x7f0a03e5;

  public static final int tvHint = 0x7f0a03e6;

  public static final int tvInputNumber = 0x7f0a03e8;

  public static final int tvInvalidFlag = 0x7f0a03e9;

  public static final int tvName = 0x7f0a03ea;

  public static final int tvPrivacy = 0x7f0a03eb;

  public static final int tvPwTitle = 0x7f0a03ec;

  public static final int tvRecipeDesc = 0x7f0a03ed;

  public static final int tvRegion = 0x7f0a03ee;

  public static final int tvSignWayBtn = 0x7f0a03ef;

  public static final int tvSignWayInfo = 0x7f0a03f0;

  public static final int tvTimeAndTemp = 0x7f0a03f1;

  public static final int tvTitle = 0x7f0a03f2;

  public static final int tvUpdate = 0x7f0a03f3;

  public static final int tvUpdateForce = 0x7f0a03f4;

  public static final int unableFindWifi = 0x7f0a03f8;

  public static final int videoStub = 0x7f0a0401;

  public static final int viewAll = 0x7f0a0403;

  public static final int viewHost = 0x7f0a0404;

  public static final int viewPage = 0x7f0a0405;

  public static final int viewPager = 0x7f0a0406;

  /**
   * The three viewStubAvoid ids and viewStubCause run consecutively, 0x7f0a0407 to 0x7f0a040a.
   */
  public static final int viewStubAvoidX150X179 = 0x7f0a0407;

  public static final int viewStubAvoidX177 = 0x7f0a0408;

  public static final int viewStubAvoidX190 = 0x7f0a0409;

  public static final int viewStubCause = 0x7f0a040a;

  public static final int webView = 0x7f0a0416;

  /**
   * 0x7f0a0417, the highest value here, is 2131362839 in decimal, 1047 (1024 + 23) above the
   * 0x7f0a0000 base.
   */
  public static final int webViewLayout = 0x7f0a0417;
}
