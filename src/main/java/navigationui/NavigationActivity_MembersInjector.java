/*
 * One static setter stores a PostNavigator in a BasePostCreationActivity's router field, and the
 * private constructor allows no instances.
 */
package navigationui;

import app.navigation2.PostNavigator;
import app.share.BasePostCreationActivity;

/**
 * Sets the members that DaggerAppComponent injects through NavigationActivity_MembersInjector.
 */
public final class NavigationActivity_MembersInjector {

    private NavigationActivity_MembersInjector() {
    }

    public static void injectPostNavigator(BasePostCreationActivity instance, PostNavigator value) {
        instance.router = value;
    }
}
