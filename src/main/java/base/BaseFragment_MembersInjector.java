/*
 * Writes a LogFileManager into the logFileManager field of one of two fragments. The two overloads
 * differ only in the fragment type, picked by the argument's declared type.
 */
package base;

/**
 * Sets the members that DaggerAppComponent injects through BaseFragment_MembersInjector.
 */
public final class BaseFragment_MembersInjector {

    private BaseFragment_MembersInjector() {
    }

    public static void injectLogFileManager(app.bonusworld.ui.BonusWorldHomeFragment instance, app.logging.LogFileManager value) {
        instance.logFileManager = value;
    }

    public static void injectLogFileManager(events.EventListFragment instance, app.logging.LogFileManager value) {
        instance.logFileManager = value;
    }
}
