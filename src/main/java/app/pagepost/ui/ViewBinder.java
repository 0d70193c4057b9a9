/*
 * Static setter that writes ThemeColors into a BaseView's themeColors field.
 */
package app.pagepost.ui;

import app.theme.ThemeColors;

public abstract class ViewBinder {

    public static void bindDelegate(final BaseView injectable, final ThemeColors delegate) {
        injectable.themeColors = delegate;
    }

}
