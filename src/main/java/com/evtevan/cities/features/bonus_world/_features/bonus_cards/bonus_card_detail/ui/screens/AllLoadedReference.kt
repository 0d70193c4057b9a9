package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Invoking calls showContentFor on the receiver, which must be a SeldeNexDetailActivity or the
 * cast throws.
 */
internal class AllLoadedReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, SeldeNexDetailActivity::class.java, "allLoaded", "allLoaded()V", 0),
    Function0<Unit> {

    override fun invoke() {
        invokeAllLoaded()
    }

    fun invokeAllLoaded() {
        SeldeNexDetailActivity.showContentFor((this.receiver as SeldeNexDetailActivity));
    }

}
