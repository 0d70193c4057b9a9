/*
 * Static setters that write an EventDetailActivity's injected fields directly, one field per
 * method; the component calls them on an instance that already exists.
 */
package events;

import app.events.EventDetailViewModel;
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity;

/**
 * Sets the members that DaggerAppComponent injects through EventDetailActivityInjector.
 */
public final class EventDetailActivityInjector {

    private EventDetailActivityInjector() {
    }

    public static void injectViewModelFactory(EventDetailActivity instance, EventDetailViewModel.EventDetailViewModelFactory value) {
        instance.viewModelFactory = value;
    }

    /**
     * Stores the animator in the screenLoadingAnimator field, a longer name than the method's.
     */
    public static void injectLoadingAnimator(com.evtevan.v2.features.events.ui.screens.EventDetailActivity instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
