/*
 * Integer ids for three string resources, held as constants in a class that cannot be
 * instantiated.
 */
package com.dorvitec.module.imageprocessor;

public final class R$string {
   public static final int audio_permission_required = 2131951653;
   public static final int camera_audio_permission_required = 2131951673;
   public static final int camera_permission_required = 2131951674;

   private R$string() {
   }
}
