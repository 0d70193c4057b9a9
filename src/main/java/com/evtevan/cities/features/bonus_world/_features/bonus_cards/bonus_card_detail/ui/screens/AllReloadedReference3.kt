package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Invoking calls applyPendingChangesFor on the receiver, which must be a SeldeNexDetailActivity
 * or the cast throws.
 */
internal class AllReloadedReference3(receiver: Any) :
    FunctionReferenceImpl(0, receiver, SeldeNexDetailActivity::class.java, "allReloaded", "allReloaded()V", 0),
    Function0<Unit> {

    override fun invoke() {
        invokeAllReloaded()
    }

    fun invokeAllReloaded() {
        SeldeNexDetailActivity.applyPendingChangesFor((this.receiver as SeldeNexDetailActivity));
    }

}
