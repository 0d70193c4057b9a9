package app.pagepost.ui;

import app.theme.ThemeColors;

public abstract class FragmentBinder {

    /**
     * Direct field write with no null check; passing null clears it.
     */
    public static void bindDelegate(final BaseFragment injectable, final ThemeColors delegate) {
        injectable.themeColors = delegate;
    }

}
