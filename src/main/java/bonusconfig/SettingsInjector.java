/*
 * Three static setters, each storing one dependency in a field of MyWelbeTorConfigurationActivity:
 * the app preferences, an error and loading helper, and a screen loading animator.
 */
package bonusconfig;

import app.preferences.AppPreferences;
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity;

/**
 * Sets the members that DaggerAppComponent injects through SettingsInjector.
 */
public final class SettingsInjector {

    private SettingsInjector() {
    }

    public static void setPreferences(MyWelbeTorConfigurationActivity instance, AppPreferences value) {
        instance.appPreferences = value;
    }

    /**
     * Stores an ErrorAndLoadingHelper in errorHelper; no repository is involved.
     */
    public static void setFeedRepository(com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity instance, app.ui.ErrorAndLoadingHelper value) {
        instance.errorHelper = value;
    }

    /**
     * Stores the ScreenLoadingAnimator in screenLoadingAnimator.
     */
    public static void setScreenLoader(com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
