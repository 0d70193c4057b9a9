package com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens

import app.pagepost.ui.BaseFragment
import app.image3.ImageLoader

/**
 * A screen that only the component names: ScreenInjector and AppComponent take it as an injection
 * target. It has no view of its own; the component fills the members of its base class, and
 * BonusCardDetailFieldInjector its image loader.
 */
class BonusCardDetailFragment : BaseFragment() {

    lateinit var imageLoader: ImageLoader
}
