/*
 * Holds one raw resource ID, readable through Resources.openRawResource.
 */
package com.dorvitec.module.base;

public final class R$raw {
    public static final int bell_rings = 2131886080;

    private R$raw() {
    }
}
