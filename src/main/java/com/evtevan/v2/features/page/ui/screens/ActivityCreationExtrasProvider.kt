/*
 * Supplies ViewModel creation extras on demand: the result of extrasProducer when that producer is
 * present, else the activity's defaults.
 */
package com.evtevan.v2.features.page.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
