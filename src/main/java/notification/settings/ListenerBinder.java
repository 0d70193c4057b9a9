package notification.settings;

import app.relations4.NotificationSettingsViewModel;

public abstract class ListenerBinder {

    /**
     * Replaces the fragment's viewModelFactory with the given factory.
     */
    public static void bindListener(NotificationSettingsFragment target, NotificationSettingsViewModel.Factory _factory) {
        target.viewModelFactory = _factory;
    }
}
