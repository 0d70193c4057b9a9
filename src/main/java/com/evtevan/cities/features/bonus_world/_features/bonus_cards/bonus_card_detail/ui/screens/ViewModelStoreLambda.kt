/*
 * Reads the activity's view model store again on each call instead of capturing it at
 * construction.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
