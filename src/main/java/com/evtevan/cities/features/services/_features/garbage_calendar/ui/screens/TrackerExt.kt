package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import analytics.MatomoAnalytics
import app.pagepost.ui.CitiesBaseActivity

/** The screen's analytics tracker, under the name the waste-calendar screens call. */
fun CitiesBaseActivity.getTracker(): MatomoAnalytics = tracker
