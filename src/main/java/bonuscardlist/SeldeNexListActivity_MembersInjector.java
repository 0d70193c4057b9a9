/*
 * Static setters that each write one dependency into a field of SeldeNexListActivity: the image
 * loader, the app preferences and the view model factory.
 */
package bonuscardlist;

import app.image3.ImageLoader;
import app.preferences.AppPreferences;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity;
import app.bonusworld.viewmodel.BonusWorldViewModel;

/**
 * Sets the members that DaggerAppComponent injects through SeldeNexListActivity_MembersInjector.
 */
public final class SeldeNexListActivity_MembersInjector {

    private SeldeNexListActivity_MembersInjector() {
    }

    public static void injectImageLoader(SeldeNexListActivity instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void injectPreferences(SeldeNexListActivity instance, AppPreferences value) {
        // AppPreferences is stored in the field named sharedPreferences.
        instance.sharedPreferences = value;
    }

    /**
     * The factory is the Factory class nested in BonusWorldViewModel.
     */
    public static void injectViewModelFactory(SeldeNexListActivity instance, BonusWorldViewModel.Factory value) {
        instance.viewModelFactory = value;
    }
}
