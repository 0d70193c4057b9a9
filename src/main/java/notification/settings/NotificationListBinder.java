package notification.settings;

import loading.ScreenLoadingAnimator;
import app.relations4.MemberInvitationViewModel;

import com.evtevan.v2.features.notifications.ui.screens.MemberInvitationFragment;

/**
 * Member-injection helpers for MemberInvitationFragment. They assign the view-model factory and
 * the loading animator straight to the fragment's fields, replacing any earlier values.
 */
public abstract class NotificationListBinder {
    public static void bindListener(MemberInvitationFragment target, MemberInvitationViewModel.Factory _factory) {
        target.factory = _factory;
    }
    public static void bindPresenter(MemberInvitationFragment target, ScreenLoadingAnimator _loadingAnimator) {
        target.loadingAnimator = _loadingAnimator;
    }
}
