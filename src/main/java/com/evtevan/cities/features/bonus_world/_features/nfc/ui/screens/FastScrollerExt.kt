package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import eu.davidea.fastscroller.FastScroller

/** Hides the fast scroller's bar, as an empty list has nothing to scroll. */
fun FastScroller.hide() = hideScrollbar()
