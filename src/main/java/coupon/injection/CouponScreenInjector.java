package coupon.injection;

import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailFragment;

import app.image3.ImageLoader;

public abstract class CouponScreenInjector {

    /**
     * Injects the image loader into the screen.
     * @param couponDetailActivity the screen
     * @param mapper the image loader
     */
    public static void injectCouponMapper(CouponDetailFragment couponDetailActivity, ImageLoader mapper) {
        // The parameter named mapper is the image loader, and it goes into the imageLoader field.
        couponDetailActivity.imageLoader = mapper;
    }
}
