/*
 * Static setters that each write one injected value straight into one ExpandableThemeViewHolder
 * field; they keep no state, so a repeated call just overwrites that field.
 */
package com.evtevan.cities.core.ui.adapter.items;

import app.imaging.ImageLoader;
import app.theme.ThemeColors;
import app.ui.theme.ThemeDrawables;

/**
 * Sets the members that the app component injects into expandable list view holders.
 */
public final class ExpandableThemeViewHolder_MembersInjector {

    private ExpandableThemeViewHolder_MembersInjector() {
    }

    public static void injectColors(ExpandableThemeViewHolder holder, ThemeColors themeColors) {
        // The holder's theme property reads this field unless a subclass overrides it.
        holder.themeV2 = themeColors;
    }

    public static void injectThemeDrawables(ExpandableThemeViewHolder holder, ThemeDrawables themeDrawables) {
        holder.themeDrawables = themeDrawables;
    }

    public static void injectImageLoader(ExpandableThemeViewHolder holder, ImageLoader imageLoader) {
        holder.imageLoader = imageLoader;
    }
}
