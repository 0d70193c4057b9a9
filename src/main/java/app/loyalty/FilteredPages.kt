package app.loyalty

/** The coupon catalog's page filter under the name the catalog and its rows use. */
typealias FilteredPages = VHUFilteredPages
