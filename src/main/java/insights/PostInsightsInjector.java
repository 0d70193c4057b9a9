package insights;

/**
 * Sets the members that DaggerAppComponent injects through PostInsightsInjector.
 */
public final class PostInsightsInjector {

    private PostInsightsInjector() {
    }

    public static void injectSearchHelper(app.postinsights.PostInsightsFragment instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
