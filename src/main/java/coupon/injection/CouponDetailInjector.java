/*
 * Static helpers copy dependencies straight into fields of a CouponDetailActivity, one dependency
 * per method. Each call touches a separate field, so the calls can run in any order.
 */
package coupon.injection;

import app.ui.ErrorAndLoadingHelper;
import app.ui.ReviewPrompter;

import loading.ScreenLoadingAnimator;

import app.digest.ItemActionQueue;

import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity;

import app.image3.ImageLoader;

import app.viewmodel2.DetailViewModel;

/**
 * Each method only assigns its argument to one field of the activity. The method name does not say
 * which field, for example injectCouponRouter sets inAppReview.
 */
public abstract class CouponDetailInjector {

    /**
     * Injects the item action queue into the activity.
     */
    public static void injectCouponTracker(CouponDetailActivity couponDetailActivity, ItemActionQueue adminActionStorage) {
        // Each assignment overwrites the field without a null check, so passing null clears
        // whatever was set before.
        couponDetailActivity.adminActionStorage = adminActionStorage;
    }

    public static void injectCouponPresenter(CouponDetailActivity couponDetailActivity, ErrorAndLoadingHelper dataLoadingErrorHelper) {
        couponDetailActivity.dataLoadingErrorHelper = dataLoadingErrorHelper;
    }

    public static void injectImageLoader(CouponDetailActivity couponDetailActivity, ImageLoader imageLoader) {
        couponDetailActivity.imageLoader = imageLoader;
    }

    public static void injectCouponRouter(CouponDetailActivity couponDetailActivity, ReviewPrompter inAppReview) {
        couponDetailActivity.inAppReview = inAppReview;
    }

    /**
     * The parameter type, not the method name, tells which dependency each method takes. Here a
     * ScreenLoadingAnimator is stored.
     */
    public static void injectCouponSource(CouponDetailActivity couponDetailActivity, ScreenLoadingAnimator screenLoadingAnimator) {
        couponDetailActivity.screenLoadingAnimator = screenLoadingAnimator;
    }

    /**
     * This takes the factory type nested in DetailViewModel, not a view model instance, and the
     * activity keeps it in viewModelFactory.
     */
    public static void injectCouponDialogFactory(CouponDetailActivity couponDetailActivity, DetailViewModel.Factory viewModelFactory) {
        couponDetailActivity.viewModelFactory = viewModelFactory;
    }
}
