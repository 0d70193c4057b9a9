/*
 * Static setters that hand the activity passed as target its dependencies by assigning its fields
 * directly, one field per method, so those fields must be reachable from this package. Go by the
 * field each method assigns, not by the method's name: for example, injectCouponRouter stores a
 * ReviewPrompter in inAppReview, and injectCouponFormatter stores the view model factory.
 */
package app.bonuscard.inject;

import app.ui.ErrorAndLoadingHelper;
import app.ui.ReviewPrompter;

import loading.ScreenLoadingAnimator;

import app.digest.ItemActionQueue;

import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;

import bonusworld.BonusWorldViewModel;

import app.image3.ImageLoader;

import users.UserRepository;

public abstract class BonusCardDetailActivityInjector {
  /**
   * Stores the ItemActionQueue in adminActionStorage.
   */
  public static void injectPresenter(SeldeNexDetailActivity target, ItemActionQueue itemActionQueue) {
    target.adminActionStorage = itemActionQueue;
  }

  /**
   * Stores the ErrorAndLoadingHelper in dataLoadingErrorHelper.
   */
  public static void injectToolbarNavigator(SeldeNexDetailActivity target,
      ErrorAndLoadingHelper errorAndLoadingHelper) {
    target.dataLoadingErrorHelper = errorAndLoadingHelper;
  }

  public static void injectImageLoader(SeldeNexDetailActivity target, ImageLoader imageLoader) {
    target.imageLoader = imageLoader;
  }

  public static void injectCouponRouter(SeldeNexDetailActivity target, ReviewPrompter reviewPrompter) {
    target.inAppReview = reviewPrompter;
  }

  public static void injectCouponsHolder(SeldeNexDetailActivity target,
      ScreenLoadingAnimator screenLoadingAnimator) {
    target.screenLoadingAnimator = screenLoadingAnimator;
  }

  public static void injectDataSource(SeldeNexDetailActivity target, UserRepository userRepository) {
    target.userRepository = userRepository;
  }

  public static void injectCouponFormatter(SeldeNexDetailActivity target,
      BonusWorldViewModel.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
