/*
 * Static setters that write one injected value straight into a field of a ContactListActivity.
 * Each takes the activity and the value, assigns it, and does nothing else, so the activity must
 * already exist when it is called. The target fields must be reachable from this package.
 */
package contacts;

import app.image3.ImageLoader;
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity;

/**
 * Sets the members that DaggerAppComponent injects through ContactListInjector.
 */
public final class ContactListInjector {

    /**
     * Private, so the class is used only through its static methods and never instantiated.
     */
    private ContactListInjector() {
    }

    public static void injectRouter(ContactListActivity instance, ImageLoader value) {
        instance.appNavigator = value;
    }

    public static void injectErrorHelper(com.evtevan.v2.features.contacts.ui.screens.ContactListActivity instance, app.ui.ErrorAndLoadingHelper value) {
        instance.dataLoadingErrorHelper = value;
    }

    public static void injectSearchHelper(com.evtevan.v2.features.contacts.ui.screens.ContactListActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(ContactListActivity instance, app.contact.state.PageContactsViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
