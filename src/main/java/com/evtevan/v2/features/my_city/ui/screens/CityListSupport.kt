package com.evtevan.v2.features.my_city.ui.screens

import android.view.View
import androidx.core.view.isVisible
import app.cardlist.CityListFragment
import app.citydetail.VHUCityItem
import app.cityoverview.CitySearchViewModel
import app.cityoverview.MyCityCitiesUiState
import app.cityoverview.OverviewState
import app.validation.CityItemListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The city list's rows and states under the names the cities screen uses. */
internal fun CityListFragment.setListener(listener: CityItemListener?) {
    this.listener = listener
}

/** Shows [emptyView] while the list has no rows, and hides it once rows arrive. */
internal fun CityListFragment.attachEmpty(emptyView: View) {
    addListener(FlexibleAdapter.OnUpdateListener { size -> emptyView.isVisible = size == 0 })
}

/** Adds the next page of cities below the rows already shown. */
internal fun CityListFragment.appendItems(items: List<VHUCityItem>) = addCityItems(items)

/** The city's connect request is under way: its row waits for the answer. */
internal fun CityListFragment.connecting(cityId: String) = updateCityFlag(cityId)

/** The city's disconnect request is under way. */
internal fun CityListFragment.disconnecting(cityId: String) = updateCityFlagged(cityId)

/** The city was disconnected: its row shows it as not connected. */
internal fun CityListFragment.disconnected(cityId: String) = refreshCity(cityId)

/** The city's request failed: its row shows its state as before the request. */
internal fun CityListFragment.showError(cityId: String) = updateCity(cityId)

internal fun CitySearchViewModel.getUiStateFlow(): StateFlow<MyCityCitiesUiState> = uiStateFlow

internal fun CitySearchViewModel.getEvents(): Flow<OverviewState> = events

internal fun CitySearchViewModel.getState(): MyCityCitiesUiState = state
