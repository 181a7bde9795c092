/*
 * Holds one string resource ID, resolved to text through Context.getString.
 */
package com.dorvitec.module.base;

public final class R$string {
    public final static int cancel = 2131951675;

    private R$string() {
    }
}
