/*
 * Holds a shared zero integer constant; the class itself cannot be instantiated.
 */
package app.bytes;

import java.util.ArrayList;

public abstract class Defaults {
    public static final int ZERO = 0;

    static {
        new ArrayList(4);
    }
}
