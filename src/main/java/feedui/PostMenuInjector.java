/*
 * Static setters that store an InteractionItemMapper and a PostNavigator in public fields of a
 * PostMenuDialogFragment; neither reads the other, so either may run first.
 */
package feedui;

import app.mapping4.InteractionItemMapper;
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment;

/**
 * Sets the members that DaggerAppComponent injects through PostMenuInjector.
 */
public final class PostMenuInjector {

    private PostMenuInjector() {
    }

    public static void injectInteractionMapper(PostMenuDialogFragment instance, InteractionItemMapper value) {
        instance.postContextMapper = value;
    }

    public static void injectNavigator(com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment instance, app.navigation2.PostNavigator value) {
        instance.postInteractor = value;
    }
}
