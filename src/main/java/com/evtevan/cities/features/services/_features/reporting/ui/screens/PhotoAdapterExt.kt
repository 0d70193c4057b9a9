package com.evtevan.cities.features.services._features.reporting.ui.screens

import app.reporting.ui.PhotoAdapter
import reportlisteners.ItemClickListener

/** The photo list's taps go to this listener. */
fun PhotoAdapter.setListener(listener: ItemClickListener) {
    this.listener = listener
}

/** The report list's taps go to this listener. */
fun app.reporting.ui.CategoryUpdateAdapter.setListener(listener: reportlisteners.ActionListener) {
    this.listener = listener
}
