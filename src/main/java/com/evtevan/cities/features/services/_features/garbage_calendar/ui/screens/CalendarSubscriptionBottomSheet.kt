package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import app.pagepost.ui.BaseBottomSheetFragment

/**
 * A screen that only the component names: ScreenInjector and AppComponent take it as an injection
 * target. It has no view of its own; the component fills the members of its base class.
 */
class CalendarSubscriptionBottomSheet : BaseBottomSheetFragment()
