/*
 * Two static setters that place a BonusWorldViewModelFactory and a ScreenLoadingAnimator into an
 * NfcSelectFragment's fields, storing each value as passed.
 */
package scan.ui;

import bonus.viewmodel.BonusWorldViewModelFactory;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment;

/**
 * Sets the members that DaggerAppComponent injects through NfcSelectInjector.
 */
public final class NfcSelectInjector {

    private NfcSelectInjector() {
    }

    public static void injectViewModelFactory(NfcSelectFragment instance, BonusWorldViewModelFactory value) {
        instance.viewModelFactory = value;
    }

    /**
     * This setter writes a different field from injectViewModelFactory, so the two can run in
     * either order.
     */
    public static void injectLoadingAnimator(com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcSelectFragment instance, loading.ScreenLoadingAnimator value) {
        instance.screenLoadingAnimator = value;
    }
}
