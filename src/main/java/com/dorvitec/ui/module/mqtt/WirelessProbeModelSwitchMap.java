package com.dorvitec.ui.module.mqtt;

/**
 * Maps probe model ordinals to switch case indices.
 */
public abstract class WirelessProbeModelSwitchMap {
    public static final int[] $SwitchMap$com$dorvitec$ui$module$mqtt$WirelessProbeActivityViewPageFragment$ProbeModel;

    static {
        // Sized to the runtime enum, so every ordinal is a valid index, and any type not listed
        // stays 0, which matches no case.
        int[] map = new int[WirelessProbeActivityViewPageFragment.ProbeType.values().length];
        // Each entry is guarded on its own, so an enum constant missing at run time throws
        // NoSuchFieldError and skips only its own entry.
        try {
            map[WirelessProbeActivityViewPageFragment.ProbeType.X190.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WirelessProbeActivityViewPageFragment.ProbeType.X179.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WirelessProbeActivityViewPageFragment.ProbeType.X150.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[WirelessProbeActivityViewPageFragment.ProbeType.X177.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dorvitec$ui$module$mqtt$WirelessProbeActivityViewPageFragment$ProbeModel = map;
    }
}
