package account;

/**
 * Sets the members that DaggerAppComponent injects through MyAccountInjector.
 */
public final class MyAccountInjector {

    private MyAccountInjector() {
    }

    public static void setScreenLoader(com.evtevan.v2.features.user.ui.screens.MyAccountActivity instance, loading.ScreenLoadingAnimator value) {
        instance.loadingAnimator = value;
    }
}
