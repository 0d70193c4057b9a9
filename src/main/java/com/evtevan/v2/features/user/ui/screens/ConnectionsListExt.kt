package com.evtevan.v2.features.user.ui.screens

import app.category3.VhuPageItem
import app.citydetail.VHUCityItem
import app.lists.ConnectionsListController
import app.pages.validation.EventsListener
import app.validation.CityItemListener
import listeners.EntityActionSet

/* The connections list's listeners and rows, set the way the connections screen sets them. */

fun ConnectionsListController.setListener(listener: CityItemListener) {
    this.listener = listener
}

fun ConnectionsListController.setNavigator(navigator: EventsListener) {
    this.navigator = navigator
}

fun ConnectionsListController.setActions(actions: EntityActionSet) {
    footerListener = actions
}

/** The state's city and page items (entries of other types are skipped) as the list's rows. */
fun ConnectionsListController.showConnections(animated: Boolean, cityConnections: List<Any?>, pageConnections: List<Any?>) =
    showConnections(
        animated,
        createItems(cityConnections.filterIsInstance<VHUCityItem>()),
        buildItems(pageConnections.filterIsInstance<VhuPageItem>())
    )

/** The connections model's state and effects under the names the screen collects. */
val app.connections.ConnectionsViewModel.uiState get() = stateFlow

val app.connections.ConnectionsViewModel.events get() = effects
