/*
 * Static setters that write ThemeColors, a LogFileManager and a MatomoAnalytics into a
 * BaseBottomSheetFragment. Each method sets one field and checks nothing.
 */
package app.pagepost.ui;

import app.theme.ThemeColors;

import app.logging.LogFileManager;

import analytics.MatomoAnalytics;

public abstract class ScreenBinder {

    public static void bindDelegate(final BaseBottomSheetFragment injectable, final ThemeColors themeColors) {
        injectable.themeColors = themeColors;
    }

    public static void bindLogFileManager(final BaseBottomSheetFragment injectable, final LogFileManager logFileManager) {
        injectable.logFileManager = logFileManager;
    }

    public static void bindAnalytics(final BaseBottomSheetFragment injectable, final MatomoAnalytics analytics) {
        injectable.analytics = analytics;
    }

}
