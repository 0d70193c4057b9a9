/*
 * Static helper whose setAdapter only stores the given ThemeColors in the view's themeColors field
 * and does nothing else.
 */
package app.circularlist;

import app.theme.ThemeColors;

import com.evtevan.v2.core.ui.views.circularList.CircularListView;

public abstract class CircularListBinder {
    public static void setAdapter(CircularListView view, ThemeColors themeColors) {
        view.themeColors = themeColors;
    }
}
