/*
 * Holds static setters that the component calls to fill the injected fields of EvneNorActivity:
 * the loading animator and a UserViewModel factory.
 */
package garbageui;

import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity;
import loading.ScreenLoadingAnimator;

/**
 * Sets the members that DaggerAppComponent injects through GarbageCalendarActivityInjector.
 */
public final class GarbageCalendarActivityInjector {

    /**
     * The private constructor means this class is only used through its static methods.
     */
    private GarbageCalendarActivityInjector() {
    }

    public static void injectScreenLoadingAnimator(EvneNorActivity instance, ScreenLoadingAnimator value) {
        // Assigns the field directly and checks nothing, so the field must be reachable from this
        // package.
        instance.screenLoadingAnimator = value;
    }

    public static void injectViewModelFactory(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity instance, app.viewmodel.UserViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
