/*
 * Static setters that write a LogFileManager and a MatomoAnalytics into the matching fields of a
 * ResultHandler, with no checks.
 */
package app.pagepost.ui;

import app.logging.LogFileManager;

import analytics.MatomoAnalytics;

public abstract class ResultBinder {

    public static void bindLogFileManager(final ResultHandler injectable, final LogFileManager logFileManager) {
        injectable.logFileManager = logFileManager;
    }

    public static void bindAnalytics(final ResultHandler injectable, final MatomoAnalytics analytics) {
        injectable.analytics = analytics;
    }

}
