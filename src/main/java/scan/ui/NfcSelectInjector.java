package scan.ui;

import bonus.viewmodel.WelbeTorViewModelFactory;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment;

/**
 * Sets the members that DaggerAppComponent injects through NfcSelectInjector.
 */
public final class NfcSelectInjector {

    private NfcSelectInjector() {
    }

    public static void injectViewModelFactory(NfcSelectFragment instance, WelbeTorViewModelFactory value) {
        instance.viewModelFactory = value;
    }

    public static void injectLoadingAnimator(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
