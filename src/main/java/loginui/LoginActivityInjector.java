/*
 * Writes a LoginViewModel factory straight into the viewModelFactory field of a given
 * LoginActivity.
 */
package loginui;

import com.evtevan.v2.features.startup.ui.screens.LoginActivity;
import login.LoginViewModel;

/**
 * Sets the members that DaggerAppComponent injects through LoginActivityInjector.
 */
public final class LoginActivityInjector {

    /**
     * Private, so callers use only the static setter.
     */
    private LoginActivityInjector() {
    }

    public static void injectViewModelFactory(LoginActivity instance, LoginViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
