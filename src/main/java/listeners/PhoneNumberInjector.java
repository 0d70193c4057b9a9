/*
 * Assigns the given ThemeColors to a PhoneNumberView's themeColors field as a plain reference
 * write with no checks, so null is stored as given.
 */
package listeners;

import app.theme.ThemeColors;

import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView;

public abstract class PhoneNumberInjector {

    public static void bindPhoneFormatter(PhoneNumberView phoneNumberView, ThemeColors themeColors) {
        phoneNumberView.themeColors = themeColors;
    }
}
