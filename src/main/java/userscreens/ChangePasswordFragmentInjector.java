/*
 * One static method stores the given factory in the fragment's factory field; the private
 * constructor lets no instance be created outside the class.
 */
package userscreens;

/**
 * Sets the members that DaggerAppComponent injects through ChangePasswordFragmentInjector.
 */
public final class ChangePasswordFragmentInjector {

    private ChangePasswordFragmentInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.user.ui.screens.ChangePasswordFragment instance, app.connections.ChangePasswordViewModel.Factory value) {
        instance.factory = value;
    }
}
