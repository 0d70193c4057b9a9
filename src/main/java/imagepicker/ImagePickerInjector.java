package imagepicker;

import com.evtevan.cities.core.data.CitiesFileProvider;

/**
 * Sets the members that DaggerAppComponent injects through ImagePickerInjector.
 */
public final class ImagePickerInjector {

    private ImagePickerInjector() {
    }

    public static void bindFileProvider(ImagePickerFragment instance, CitiesFileProvider value) {
        instance.fileProvider = value;
    }
}
