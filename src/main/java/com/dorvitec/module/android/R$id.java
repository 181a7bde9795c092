/*
 * Holds ID constants whose values rise with name order, and uppercase names such as BASE_HEIGHT
 * sort before lowercase ones such as align.
 */
package com.dorvitec.module.android;

public final class R$id {
   /**
    * BASE_HEIGHT, BASE_NULL and BASE_WIDTH take 2131361793 to 2131361795, so mixing them up still
    * compiles but yields another ID.
    */
   public static final int BASE_HEIGHT = 2131361793;
   public static final int BASE_NULL = 2131361794;
   public static final int BASE_WIDTH = 2131361795;
   public static final int HORIZONTAL = 2131361800;
   public static final int LINE = 2131361801;
   public static final int OVAL = 2131361804;
   public static final int RECTANGLE = 2131361805;
   public static final int RING = 2131361806;
   public static final int VERTICAL = 2131361814;
   public static final int align = 2131361888;
   public static final int auto = 2131361908;
   public static final int bottom = 2131361943;
   public static final int btReStart = 2131361965;
   public static final int btSave = 2131361968;
   public static final int center = 2131361988;
   public static final int top = 2131362766;
   public static final int tvInfo = 2131362791;
   public static final int versionName = 2131362814;

   private R$id() {
   }
}
