/*
 * A Dagger Factory that builds AppPreferences from the CitiesApplication its provider yields;
 * create and newInstance let callers make the factory or the object without going through get().
 */
package preferences;

import app.preferences.AppPreferences;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the AppPreferences that DaggerAppComponent binds under the name AppPreferences.
 */
public final class AppPreferences_Factory implements Factory<AppPreferences> {
    private final Provider<CitiesApplication> applicationProvider;

    public AppPreferences_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppPreferences get() {
        // Nothing is cached here: each call asks the provider again and constructs a fresh
        // AppPreferences.
        return newInstance(applicationProvider.get());
    }

    public static AppPreferences_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new AppPreferences_Factory(applicationProvider);
    }

    public static AppPreferences newInstance(CitiesApplication application) {
        return new AppPreferences(application);
    }
}
