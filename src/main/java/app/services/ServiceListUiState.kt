/*
 * Screen state holding the loading flag and the last shown Service, which is null until one
 * arrives.
 */
package app.services

import app.jobs.UiState
import service.Service

data class ServiceListUiState(
    val loading: Boolean = false,
    val services: Service? = null
) : UiState
