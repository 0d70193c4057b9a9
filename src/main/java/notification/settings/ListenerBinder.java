package notification.settings;

import app.relations4.NotificationSettingsViewModel;

public abstract class ListenerBinder {

    /**
     * Replaces the fragment's factory with the given factory.
     */
    public static void bindListener(NotificationSettingsFragment target, NotificationSettingsViewModel.Factory _factory) {
        target.factory = _factory;
    }
}
