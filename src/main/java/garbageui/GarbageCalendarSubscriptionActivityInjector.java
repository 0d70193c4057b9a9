/*
 * Holds static setters that the component calls to fill the injected fields of
 * EvneNorSubscriptionActivity: the loading animator and an items view model factory.
 */
package garbageui;

import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through GarbageCalendarSubscriptionActivityInjector.
 */
public final class GarbageCalendarSubscriptionActivityInjector {

    /**
     * A private constructor, because only the static methods are used.
     */
    private GarbageCalendarSubscriptionActivityInjector() {
    }

    public static void injectScreenLoadingAnimator(EvneNorSubscriptionActivity instance, ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }

    /**
     * Takes ItemsViewModel.ItemsViewModelFactory, unlike the calendar and street search
     * activities, which take other factory types.
     */
    public static void injectViewModelFactory(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity instance, app.viewmodel.ItemsViewModel.ItemsViewModelFactory value) {
        // Stores the value as given, with no null check.
        instance.viewModelFactory = value;
    }
}
