/*
 * Static helpers that assign an image loader and an app preferences object into a
 * ProceedFragment's fields. Each helper writes one reference with no checks, so a null argument is
 * stored as null.
 */
package app.loading.dialog;

import com.evtevan.cities.core.ui.screens.ProceedFragment;

import app.image3.ImageLoader;

import app.preferences.AppPreferences;

public abstract class ScreenFieldInjector {

    public static void bindPrimarySource(ProceedFragment proceedFragment, ImageLoader imageLoader) {
        proceedFragment.imageLoader = imageLoader;
    }

    public static void bindSecondarySource(ProceedFragment proceedFragment, AppPreferences appPreferences) {
        proceedFragment.sharedPreferences = appPreferences;
    }
}
