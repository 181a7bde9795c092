/*
 * Resource ids that the binding classes pass to findChildViewById to locate each required child
 * view.
 */
package com.dorvitec.module.imageprocessor;

public final class R$id {
   public static final int back = 2131361931;
   public static final int fcv = 2131362199;
   public static final int fcvHost = 2131362200;
   public static final int save2Btn = 2131362597;
   public static final int saveBtn = 2131362598;
   public static final int titleHost = 2131362758;

   private R$id() {
   }
}
