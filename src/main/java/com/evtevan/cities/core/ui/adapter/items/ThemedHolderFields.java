package com.evtevan.cities.core.ui.adapter.items;

import android.view.View;

import app.theme.ThemeColors;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The holder's theme and adapter as plain fields, the way the Java rows read them;
 * AbstractThemedImageLoaderViewHolder fills them.
 */
public abstract class ThemedHolderFields extends FlexibleViewHolder {

    protected ThemeColors theme;

    protected FlexibleAdapter adapter;

    protected ThemedHolderFields(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
        this.adapter = adapter;
    }

    protected void setThemeField(ThemeColors theme) {
        this.theme = theme;
    }
}
