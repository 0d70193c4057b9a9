package onboarding.state

import app.category3.VhuPageItem

/** A page row of the connect-pages screen. */
typealias Page = VhuPageItem
