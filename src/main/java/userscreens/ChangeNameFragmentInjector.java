package userscreens;

/**
 * Sets the members that DaggerAppComponent injects through ChangeNameFragmentInjector.
 */
public final class ChangeNameFragmentInjector {

    private ChangeNameFragmentInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.user.ui.screens.ChangeNameFragment instance, app.connections.NameChangeViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
