/*
 * Static, non-instantiable holder of one setter that writes the given screen loading animator
 * directly into the activity's field.
 */
package wastemanagement.inject;

/**
 * Sets the members that DaggerAppComponent injects through WasteManagementActivityInjector.
 */
public final class WasteManagementActivityInjector {

    private WasteManagementActivityInjector() {
    }

    public static void injectLoadingAnimator(com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
