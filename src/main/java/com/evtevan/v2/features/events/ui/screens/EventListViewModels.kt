package com.evtevan.v2.features.events.ui.screens

import app.events.EventListUpcomingUiState
import app.events.EventListViewModel

/** The upcoming list's current state, as the screen reads it. */
internal val EventListViewModel.uiState: EventListUpcomingUiState
    get() = getUiState()

/** The interest changes the view model applied, by event id, for the screen to redraw those rows. */
internal val EventListViewModel.cache
    get() = interestChanges
