/*
 * A static setter that writes the view model factory into a SchedulePostFragment's field.
 */
package feed;

import app.event.SchedulePostViewModel;
import com.evtevan.v2.features.feed.ui.screens.SchedulePostFragment;

/**
 * Sets the members that DaggerAppComponent injects through SchedulePostFragmentInjector.
 */
public final class SchedulePostFragmentInjector {

    private SchedulePostFragmentInjector() {
    }

    /**
     * The factory goes into the fragment's field named factory, not viewModelFactory.
     */
    public static void injectViewModelFactory(SchedulePostFragment instance, SchedulePostViewModel.Factory value) {
        instance.factory = value;
    }
}
