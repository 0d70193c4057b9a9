/*
 * Static setter that writes ThemeColors into a BaseFragment2's themeColors field.
 */
package app.pagepost.ui;

import app.theme.ThemeColors;

public abstract class HolderBinder {

    public static void bindState(final BaseFragment2 injectable, final ThemeColors delegate) {
        injectable.themeColors = delegate;
    }

}
