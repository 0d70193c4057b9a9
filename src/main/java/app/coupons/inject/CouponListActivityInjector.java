/*
 * Static setters that each write one dependency into one field of a CouponListActivity. Nothing is
 * checked, so each field holds exactly what was passed, null included.
 */
package app.coupons.inject;

import animations.CircularRevealAnimator;

import app.ui.ErrorAndLoadingHelper;

import loading.ScreenLoadingAnimator;

import app.preferences.AppPreferences;

import bonusworld.BonusWorldViewModel;

import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity;

public abstract class CouponListActivityInjector {

    /**
     * The CircularRevealAnimator arrives as the parameter dateFormatter and is stored in
     * circularRevealAnimator.
     */
    public static void injectDateFormatter(final CouponListActivity injectable, final CircularRevealAnimator dateFormatter) {
        injectable.circularRevealAnimator = dateFormatter;
    }

    /**
     * The ErrorAndLoadingHelper is stored in the field named errorHelper.
     */
    public static void injectErrorAndLoadingHelper(final CouponListActivity injectable, final ErrorAndLoadingHelper errorAndLoadingHelper) {
        injectable.errorHelper = errorAndLoadingHelper;
    }

    public static void injectScreenLoadingAnimator(final CouponListActivity injectable, final ScreenLoadingAnimator screenLoadingAnimator) {
        injectable.screenLoadingAnimator = screenLoadingAnimator;
    }

    /**
     * The AppPreferences is stored in the field named sharedPreferences.
     */
    public static void injectAppPreferences(final CouponListActivity injectable, final AppPreferences appPreferences) {
        injectable.sharedPreferences = appPreferences;
    }

    public static void injectViewModelFactory(final CouponListActivity injectable, final BonusWorldViewModel.ViewModelFactory factory) {
        injectable.viewModelFactory = factory;
    }

}
