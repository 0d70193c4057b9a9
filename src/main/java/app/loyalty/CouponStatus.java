/*
 * Names the four coupon states, each carrying the lowercase string that getValue returns.
 */
package app.loyalty;

import app.core.EnumValue;

public enum CouponStatus implements EnumValue {

    ACTIVE("active"),
    REDEEMABLE("redeemable"),
    REDEEMED("redeemed"),
    DELETED("deleted");

    private final String string;

    CouponStatus(String string) {
        this.string = string;
    }

    @Override
    public String getValue() {
        return string;
    }
}
