package com.evtevan.cities.core.ui.adapter.items;

import app.image3.ImageLoader;
import app.theme.ThemeColors;

/**
 * Sets the members that the app component injects into list view holders.
 */
public final class ThemedViewHolderBinder {

    private ThemedViewHolderBinder() {
    }

    public static void injectThemeColors(AbstractThemedImageLoaderViewHolder holder, ThemeColors themeColors) {
        holder.themeV2 = themeColors;
    }

    public static void injectImageLoader(AbstractThemedImageLoaderViewHolder holder, ImageLoader imageLoader) {
        holder.imageLoader = imageLoader;
    }
}
