package listeners

/** The coupon catalog's listener under the name its page-filter row holds it by. */
typealias PostEditor = CouponListener
