/*
 * A single int constant, 0x7f160000, which is 2132148224 in decimal; not instantiable.
 */
package com.dorvitec.dorvitec;

public final class R$xml {
  private R$xml() {
  }

  public static final int data_extraction_rules = 0x7f160000;
}
