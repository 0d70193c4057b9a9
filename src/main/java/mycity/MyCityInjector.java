package mycity;

/**
 * Sets the members that DaggerAppComponent injects through MyCityInjector.
 */
public final class MyCityInjector {

    private MyCityInjector() {
    }

    public static void setScreenLoader(com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
