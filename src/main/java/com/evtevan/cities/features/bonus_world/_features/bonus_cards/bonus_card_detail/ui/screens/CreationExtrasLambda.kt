/*
 * Supplies view model creation extras from the given producer, or the activity's defaults when the
 * producer is null. A producer's result is never null, so only a missing producer falls back.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
