/*
 * Holds static setters that the component calls to fill the injected fields of
 * EvneNorStreetSearchActivity: the loading animator and a view model factory.
 */
package garbageui;

import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through GarbageCalendarStreetSearchActivityInjector.
 */
public final class GarbageCalendarStreetSearchActivityInjector {

    private GarbageCalendarStreetSearchActivityInjector() {
    }

    public static void injectScreenLoadingAnimator(EvneNorStreetSearchActivity instance, ScreenLoadingAnimator value) {
        // Writes the field directly with no check, so the field must stay visible to this package.
        instance.screenLoadingAnimator = value;
    }

    /**
     * The factory here is PageViewModel.Factory, unlike the UserViewModel factory that the
     * calendar activity receives.
     */
    public static void injectViewModelFactory(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity instance, app.viewmodel.PageViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
