package notification.settings;

import loading.ScreenLoadingAnimator;
import app.relations4.NotificationsViewModel;

import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity;

/**
 * Member-injection helpers for NotificationCenterActivity. Each static method assigns one
 * dependency straight to a field of the target, replacing any earlier value.
 */
public abstract class NotificationActivityBinder {

    public static void bindFactory(NotificationCenterActivity target, NotificationsViewModel.Factory _factory) {
        target.factory = _factory;
    }

    /**
     * Stores the animator in screenLoadingAnimator.
     */
    public static void bindRouter(NotificationCenterActivity target, ScreenLoadingAnimator _screenLoadingAnimator) {
        target.screenLoadingAnimator = _screenLoadingAnimator;
    }
}
