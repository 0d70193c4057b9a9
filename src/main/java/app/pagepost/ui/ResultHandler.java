package app.pagepost.ui;

import analytics.MatomoAnalytics;
import androidx.appcompat.app.AppCompatActivity;
import app.logging.LogFileManager;

/**
 * Root of the app's activities: holds the log file manager and the analytics that ResultBinder
 * injects. They are plain fields, so a screen may keep another analytics of its own under the
 * same name.
 */
public abstract class ResultHandler extends AppCompatActivity {

    public LogFileManager logFileManager;

    public MatomoAnalytics analytics;
}
