/*
 * Static setters that each write one dependency into a field of a given BonusWorldHomeFragment, so
 * those fields must stay visible within this package. Each call overwrites the earlier value
 * without any check.
 */
package app.bonusworld.ui;

import app.eltetra.ItemSpec;
import app.image3.ImageLoader;
import app.preferences.AppPreferences;
import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import nfc.NfcHelper;

import users.UserRepository;

public abstract class ModelInjectors {
    /**
     * The field written is errorHelper; the method name does not match it.
     */
    public static void setDecoration(BonusWorldHomeFragment instance, ErrorAndLoadingHelper errorAndLoadingHelper) {
        instance.errorHelper = errorAndLoadingHelper;
    }

    /**
     * The field written is imageLoader, not any ItemSpec field.
     */
    public static void setItemSpec(BonusWorldHomeFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setNfcHelper(BonusWorldHomeFragment instance, NfcHelper nfcHelper) {
        instance.nfcHelper = nfcHelper;
    }

    public static void setScreenLoadingAnimator(BonusWorldHomeFragment instance, ScreenLoadingAnimator screenLoadingAnimator) {
        instance.screenLoadingAnimator = screenLoadingAnimator;
    }

    public static void setSharedPreferences(BonusWorldHomeFragment instance, AppPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void setUserRepository(BonusWorldHomeFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * Takes the nested ItemSpec.ViewModelFactory type, not an ItemSpec.
     */
    public static void setViewModelFactory(BonusWorldHomeFragment instance, ItemSpec.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
