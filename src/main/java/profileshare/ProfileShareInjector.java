/*
 * Static setters that assign dependencies directly into the fields of a SelectProfileFragment.
 * Each one writes a single field with no checks, so a null is stored as given, and the private
 * constructor leaves only the static methods in use.
 */
package profileshare;

import app.feed.PageSelectionViewModel;
import app.share.SelectProfileFragment;

/**
 * Sets the members that DaggerAppComponent injects through ProfileShareInjector.
 */
public final class ProfileShareInjector {

    private ProfileShareInjector() {
    }

    public static void injectInteractor(SelectProfileFragment instance, PageSelectionViewModel.Factory value) {
        instance.factory = value;
    }

    public static void injectMapper(app.share.SelectProfileFragment instance, app.ui.ErrorAndLoadingHelper value) {
        instance.errorHelper = value;
    }

    public static void injectNavigator(app.share.SelectProfileFragment instance, loading.ScreenLoadingAnimator value) {
        instance.loadingAnimator = value;
    }

    public static void injectViewModel(app.share.SelectProfileFragment instance, mapper.StateMapper value) {
        instance.shareableMapper = value;
    }
}
