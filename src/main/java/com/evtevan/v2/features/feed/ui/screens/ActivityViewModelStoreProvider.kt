package com.evtevan.v2.features.feed.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Returns the activity's ViewModel store; use as the store owner for ViewModels scoped to this activity.
 */
class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is read on each call, not captured when the provider is constructed.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
