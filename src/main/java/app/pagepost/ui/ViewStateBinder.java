/*
 * Static setter that writes ThemeColors into a BaseActivity's themeColors field.
 */
package app.pagepost.ui;

import app.theme.ThemeColors;

public abstract class ViewStateBinder {

    public static void bindState(final BaseActivity injectable, final ThemeColors delegate) {
        injectable.themeColors = delegate;
    }

}
