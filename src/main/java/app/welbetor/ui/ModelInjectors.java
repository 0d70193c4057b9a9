package app.welbetor.ui;

import app.eltetra.ItemSpec;
import app.image3.ImageLoader;
import app.preferences.AppPreferences;
import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import nfc.NfcHelper;

import users.UserRepository;

/**
 * Static setters that write straight into package-visible fields of WelbeTorHomeFragment, so
 * those fields must stay non-private. Setter names do not always match the field written;
 * setItemSpec, for one, assigns imageLoader.
 */
public abstract class ModelInjectors {
    public static void setDecoration(WelbeTorHomeFragment instance, ErrorAndLoadingHelper errorAndLoadingHelper) {
        instance.errorHelper = errorAndLoadingHelper;
    }

    public static void setItemSpec(WelbeTorHomeFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setNfcHelper(WelbeTorHomeFragment instance, NfcHelper nfcHelper) {
        instance.nfcHelper = nfcHelper;
    }

    public static void setScreenLoadingAnimator(WelbeTorHomeFragment instance, ScreenLoadingAnimator screenLoadingAnimator) {
        instance.screenLoadingAnimator = screenLoadingAnimator;
    }

    public static void setSharedPreferences(WelbeTorHomeFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void setUserRepository(WelbeTorHomeFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void setViewModelFactory(WelbeTorHomeFragment instance, ItemSpec.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
