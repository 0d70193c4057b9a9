package com.evtevan.v2.features.feed.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides ViewModel creation extras for an activity, using [extrasProducer] when it yields non-null
 * extras and otherwise falling back to the activity's default creation extras.
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The producer's result is non-null, so the activity's defaults are used only when no producer
     * was given.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
