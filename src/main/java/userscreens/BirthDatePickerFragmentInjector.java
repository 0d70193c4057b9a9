/*
 * One static method stores the given factory in the fragment's factory field; the private
 * constructor lets no instance be created outside the class.
 */
package userscreens;

/**
 * Sets the members that DaggerAppComponent injects through BirthDatePickerFragmentInjector.
 */
public final class BirthDatePickerFragmentInjector {

    private BirthDatePickerFragmentInjector() {
    }

    public static void injectViewModelFactory(com.evtevan.v2.features.user.ui.screens.BirthDatePickerFragment instance, app.connections.DateChangeViewModel.Factory value) {
        instance.factory = value;
    }
}
