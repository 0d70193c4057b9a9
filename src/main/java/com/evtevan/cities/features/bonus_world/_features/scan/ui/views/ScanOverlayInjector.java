/*
 * Sets a ScanOverlay's package-private theme field from outside the view.
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.views;

import app.ui.theme.ThemeDrawables;

public abstract class ScanOverlayInjector {

    public static void injectThemeColors(ScanOverlay target, ThemeDrawables themeColors) {
        target.themeColors = themeColors;
    }
}
