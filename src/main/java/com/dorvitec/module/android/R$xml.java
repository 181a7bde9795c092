/*
 * Holds resource IDs for four XML files as constants; network, network_release and
 * network_security take consecutive IDs.
 */
package com.dorvitec.module.android;

public final class R$xml {
   public static final int file_paths = 2132148225;
   public static final int network = 2132148226;
   public static final int network_release = 2132148227;
   public static final int network_security = 2132148228;

   private R$xml() {
   }
}
