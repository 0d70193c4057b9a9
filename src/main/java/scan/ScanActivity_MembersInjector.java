/*
 * Static setters that write an image loader, preferences and a ScanViewModel factory into a
 * ScanActivity's fields, one field per method.
 */
package scan;

import app.image3.ImageLoader;
import app.preferences.AppPreferences;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity;
import viewmodels.ScanViewModel;

/**
 * Sets the members that DaggerAppComponent injects through ScanActivity_MembersInjector.
 */
public final class ScanActivity_MembersInjector {

    private ScanActivity_MembersInjector() {
    }

    public static void injectImageLoader(ScanActivity instance, ImageLoader value) {
        // The ImageLoader is stored in the field named analytics, so the activity reads it under
        // that name.
        instance.analytics = value;
    }

    public static void injectPreferences(ScanActivity instance, AppPreferences value) {
        instance.sharedPreferences = value;
    }

    public static void injectViewModelFactory(ScanActivity instance, ScanViewModel.ScanViewModelFactory value) {
        instance.viewModelFactory = value;
    }
}
