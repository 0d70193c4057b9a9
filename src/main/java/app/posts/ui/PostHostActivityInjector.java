package app.posts.ui;

/**
 * Sets the members that DaggerAppComponent injects through PostHostActivityInjector.
 */
public final class PostHostActivityInjector {

    private PostHostActivityInjector() {
    }

    public static void injectPostNavigator(com.evtevan.v2.features.events.ui.screens.EventDetailActivity instance, app.navigation2.PostNavigator value) {
        instance.router = value;
    }
}
