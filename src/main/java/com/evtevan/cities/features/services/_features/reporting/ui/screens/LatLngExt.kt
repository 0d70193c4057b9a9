package com.evtevan.cities.features.services._features.reporting.ui.screens

import app.ui2.LatLng

/** The map's starting point when no location is chosen yet. */
fun LatLng.Companion.getDefault(): LatLng = default
