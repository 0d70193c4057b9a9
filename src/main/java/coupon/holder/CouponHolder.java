/*
 * A coupon holder contract on top of ApiContract, whose nested Wrapper carries one MediaSource
 * value.
 */
package coupon.holder;

import app.config.MediaSource;
import app.imaging.ApiContract;

public interface CouponHolder extends ApiContract {

    public static final class Wrapper {
        private final MediaSource value;

        public Wrapper(MediaSource value) {
            this.value = value;
        }

        public final MediaSource getValue() {
            return this.value;
        }
    }
}
