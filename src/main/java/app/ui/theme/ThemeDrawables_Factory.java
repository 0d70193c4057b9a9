/*
 * Builds a ThemeDrawables for dependency injection: the constructor keeps the two providers, and
 * each get() calls both and passes the application and the preferences to newInstance, which calls
 * the ThemeDrawables constructor. create builds the factory from the same two providers.
 */
package app.ui.theme;

import app.preferences.AppPreferences;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ThemeDrawables that DaggerAppComponent shares with the screens.
 */
public final class ThemeDrawables_Factory implements Factory<ThemeDrawables> {
    private final Provider<CitiesApplication> contextProvider;
    private final Provider<AppPreferences> sharedPreferencesProvider;

    public ThemeDrawables_Factory(Provider<CitiesApplication> contextProvider, Provider<AppPreferences> sharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public ThemeDrawables get() {
        // Each call builds a new ThemeDrawables, because the factory itself keeps no instance.
        return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
    }

    public static ThemeDrawables_Factory create(Provider<CitiesApplication> contextProvider, Provider<AppPreferences> sharedPreferencesProvider) {
        return new ThemeDrawables_Factory(contextProvider, sharedPreferencesProvider);
    }

    /**
     * Takes ready values rather than providers, so it can build an instance without any provider.
     */
    public static ThemeDrawables newInstance(CitiesApplication context, AppPreferences sharedPreferences) {
        return new ThemeDrawables(context, sharedPreferences);
    }
}
