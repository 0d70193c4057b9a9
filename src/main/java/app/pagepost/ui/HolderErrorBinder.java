/*
 * Static setters that write a LogFileManager and a MatomoAnalytics into the matching fields of a
 * BaseFragment3, with no checks.
 */
package app.pagepost.ui;

import app.logging.LogFileManager;

import analytics.MatomoAnalytics;

public abstract class HolderErrorBinder {

    public static void bindLogFileManager(final BaseFragment3 injectable, final LogFileManager logFileManager) {
        injectable.logFileManager = logFileManager;
    }

    public static void bindAnalytics(final BaseFragment3 injectable, final MatomoAnalytics analytics) {
        injectable.analytics = analytics;
    }

}
