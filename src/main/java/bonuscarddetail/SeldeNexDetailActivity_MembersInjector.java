/*
 * One static setter stores an ItemActionQueue in the activity's adminActionStorage field; the
 * class holds only static methods, so its constructor is private.
 */
package bonuscarddetail;

import app.digest.ItemActionQueue;
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;

/**
 * Sets the members that DaggerAppComponent injects through SeldeNexDetailActivity_MembersInjector.
 */
public final class SeldeNexDetailActivity_MembersInjector {

    private SeldeNexDetailActivity_MembersInjector() {
    }

    public static void injectActionQueue(SeldeNexDetailActivity instance, ItemActionQueue value) {
        instance.adminActionStorage = value;
    }

}
