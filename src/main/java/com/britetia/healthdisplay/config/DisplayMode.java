package com.britetia.healthdisplay.config;

/** Which type of health indicator is rendered above living entities. */
public enum DisplayMode {
    /**
     * Constant names are saved in the JSON and lowercased into translation keys, so renaming one
     * breaks both.
     */
    HEARTS,
    BAR,
    NUMBER
}
