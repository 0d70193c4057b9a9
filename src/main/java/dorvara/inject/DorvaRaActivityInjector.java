package dorvara.inject;

/**
 * Sets the members that DaggerAppComponent injects through DorvaRaActivityInjector.
 */
public final class DorvaRaActivityInjector {

    private DorvaRaActivityInjector() {
    }

    public static void injectLoadingAnimator(com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
