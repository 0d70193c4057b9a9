/*
 * Hands out the activity's default ViewModel factory, read from the activity each time it is
 * invoked.
 */
package com.evtevan.v2.features.page.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
