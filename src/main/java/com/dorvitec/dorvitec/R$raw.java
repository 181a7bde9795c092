/*
 * Four int constants at consecutive values 0x7f120003 through 0x7f120006; the class cannot be
 * instantiated.
 */
package com.dorvitec.dorvitec;

public final class R$raw {
  private R$raw() {
  }

  public static final int short_ready = 0x7f120003;

  public static final int wt_general = 0x7f120004;

  public static final int wt_remove = 0x7f120005;

  public static final int wt_warning = 0x7f120006;
}
