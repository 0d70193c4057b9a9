/*
 * Writes two values straight into a ChangeAuthenticationFragment's fields. Each static setter
 * assigns one field, and the private constructor leaves the class with static members only.
 */
package auth;

import app.image3.ImageLoader;
import app.password.ChangeAuthenticationFragment;
import app.preferences.AppPreferences;

/**
 * Sets the members that DaggerAppComponent injects through AuthenticationInjector.
 */
public final class AuthenticationInjector {

    private AuthenticationInjector() {
    }

    public static void setImageLoader(ChangeAuthenticationFragment instance, ImageLoader value) {
        instance.navigator = value;
    }

    public static void setPreferences(ChangeAuthenticationFragment instance, AppPreferences value) {
        instance.presenter = value;
    }
}
