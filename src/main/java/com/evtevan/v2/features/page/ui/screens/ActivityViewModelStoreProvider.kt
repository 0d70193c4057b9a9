/*
 * Supplies the activity's ViewModelStore, looked up afresh on every invocation, to whoever needs a
 * store.
 */
package com.evtevan.v2.features.page.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
