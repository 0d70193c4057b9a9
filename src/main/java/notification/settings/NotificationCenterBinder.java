package notification.settings;

import loading.ScreenLoadingAnimator;
import app.relations4.RelationsViewModel;

import com.evtevan.v2.features.notifications.ui.screens.RelationsFragment;

/**
 * Member-injection helpers for RelationsFragment. They assign the view-model factory and the
 * loading animator directly to the fragment's fields.
 */
public abstract class NotificationCenterBinder {

    public static void bindListener(RelationsFragment target, RelationsViewModel.Factory _factory) {
        target.viewModelFactory = _factory;
    }

    /**
     * Stores the animator in the loadingAnimator field.
     */
    public static void bindPresenter(RelationsFragment target, ScreenLoadingAnimator _loadingAnimator) {
        target.loadingAnimator = _loadingAnimator;
    }
}
