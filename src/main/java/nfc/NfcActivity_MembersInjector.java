/*
 * One static setter writes a BonusHubViewModel.ViewModelFactory into an NfcActivity's
 * viewModelFactory field, and the private constructor allows no instances.
 */
package nfc;

import bonus.viewmodel.BonusHubViewModel;
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity;

/**
 * Sets the members that DaggerAppComponent injects through NfcActivity_MembersInjector.
 */
public final class NfcActivity_MembersInjector {

    private NfcActivity_MembersInjector() {
    }

    public static void injectViewModelFactory(NfcActivity instance, BonusHubViewModel.ViewModelFactory value) {
        instance.viewModelFactory = value;
    }
}
