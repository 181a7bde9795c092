/*
 * Builds a table that maps each k_2 ordinal to the case numbers 1 to 8 for a switch over that
 * enum.
 */
package preferences;

import proto.schema.k_2;

/**
 * Maps value case ordinals to switch case indices.
 */
public abstract class AuthViewModel {
    public static final int[] $SwitchMap$c0$k_2;

    static {
        int[] map = new int[k_2.values().length];
        // There are no try blocks here, so a constant missing at run time makes class
        // initialization fail instead of leaving its entry at 0.
        map[k_2.BOOLEAN.ordinal()] = 1;
        map[k_2.FLOAT.ordinal()] = 2;
        map[k_2.DOUBLE.ordinal()] = 3;
        map[k_2.INTEGER.ordinal()] = 4;
        map[k_2.LONG.ordinal()] = 5;
        map[k_2.STRING.ordinal()] = 6;
        map[k_2.STRING_SET.ordinal()] = 7;
        map[k_2.VALUE_NOT_SET.ordinal()] = 8;
        $SwitchMap$c0$k_2 = map;
    }
}
