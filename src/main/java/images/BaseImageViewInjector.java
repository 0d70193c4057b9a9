package images;

import app.theme.ThemeColors;
import app.ui.images.BaseImageView;

/**
 * Sets the members that DaggerAppComponent injects through BaseImageViewInjector.
 */
public final class BaseImageViewInjector {

    private BaseImageViewInjector() {
    }

    public static void injectTheme(BaseImageView instance, ThemeColors value) {
        instance.theme = value;
    }
}
