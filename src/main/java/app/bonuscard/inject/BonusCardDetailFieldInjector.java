/*
 * Static setter that assigns an ImageLoader directly to the fragment's imageLoader field.
 */
package app.bonuscard.inject;

import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.BonusCardDetailFragment;

import app.image3.ImageLoader;

public abstract class BonusCardDetailFieldInjector {
  public static void injectField(BonusCardDetailFragment target,
      ImageLoader imageLoader) {
    target.imageLoader = imageLoader;
  }
}
