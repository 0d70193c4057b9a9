package views;

import app.theme.ThemeColors;
import com.evtevan.v2.core.ui.views.EditText;

/**
 * Sets the members that DaggerAppComponent injects through EditTextInjector.
 */
public final class EditTextInjector {

    private EditTextInjector() {
    }

    public static void injectThemeColors(EditText instance, ThemeColors value) {
        instance.theme = value;
    }
}
