package app.seldenex.inject;

import app.ui.ErrorAndLoadingHelper;
import app.ui.ReviewPrompter;

import loading.ScreenLoadingAnimator;

import app.digest.ItemActionQueue;

import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity;

import app.bonus.viewmodel.WelbeTorViewModel;

import app.image3.ImageLoader;

import app.state.ViewState;

import app.user.UserRepository;

/**
 * Static setters that fill the activity's fields one at a time. Each must run before the activity
 * first reads that field.
 */
public abstract class SeldeNexDetailActivityInjector {
  /**
   * Each setter writes only the one field assigned in its body, whatever its name says. The target
   * must not be null.
   */
  public static void injectPresenter(SeldeNexDetailActivity target, ItemActionQueue itemActionQueue) {
    target.itemActionQueue = itemActionQueue;
  }

  public static void injectToolbarNavigator(SeldeNexDetailActivity target,
      ErrorAndLoadingHelper errorAndLoadingHelper) {
    target.errorAndLoadingHelper = errorAndLoadingHelper;
  }

  public static void injectImageLoader(SeldeNexDetailActivity target, ImageLoader imageLoader) {
    target.imageLoader = imageLoader;
  }

  public static void injectCouponRouter(SeldeNexDetailActivity target, ReviewPrompter reviewPrompter) {
    target.reviewPrompter = reviewPrompter;
  }

  public static void injectAnalytics(SeldeNexDetailActivity target, ViewState viewState) {
    target.viewState = viewState;
  }

  public static void injectCouponsHolder(SeldeNexDetailActivity target,
      ScreenLoadingAnimator screenLoadingAnimator) {
    target.screenLoadingAnimator = screenLoadingAnimator;
  }

  public static void injectDataSource(SeldeNexDetailActivity target, UserRepository userRepository) {
    target.userRepository = userRepository;
  }

  public static void injectCouponFormatter(SeldeNexDetailActivity target,
      WelbeTorViewModel.WelbeTorViewModelFactory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
