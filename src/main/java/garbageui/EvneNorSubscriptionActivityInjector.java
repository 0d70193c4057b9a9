package garbageui;

import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through EvneNorSubscriptionActivityInjector.
 */
public final class EvneNorSubscriptionActivityInjector {

    private EvneNorSubscriptionActivityInjector() {
    }

    public static void injectScreenLoadingAnimator(EvneNorSubscriptionActivity instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity instance, app.viewmodel.ItemsViewModel.ItemsViewModelFactory value) {
        instance.viewModelFactory = value;
    }
}
