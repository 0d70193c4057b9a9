/*
 * Gives LoginActivity and MainActivity a SessionStore through one overloaded setter; the type of
 * the activity argument picks the overload.
 */
package screens;

import app.imaging.SessionStore;
import com.evtevan.v2.features.startup.ui.screens.LoginActivity;
import com.evtevan.v2.main.ui.screens.MainActivity;

/**
 * Sets the members that DaggerAppComponent injects through CitiesActivityInjector.
 */
public final class CitiesActivityInjector {

    private CitiesActivityInjector() {
    }

    public static void injectSessionStore(LoginActivity instance, SessionStore value) {
        // LoginActivity keeps the store in preferences, while MainActivity keeps it in
        // sharedPreferences.
        instance.preferences = value;
    }

    public static void injectSessionStore(MainActivity instance, SessionStore value) {
        instance.sharedPreferences = value;
    }
}
