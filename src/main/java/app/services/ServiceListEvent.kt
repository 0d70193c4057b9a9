/*
 * Events the service list screen emits: a loading flag or a loaded Service.
 */
package app.services

import service.Service

sealed interface ServiceListEvent {
    data class Loading(val loading: Boolean): ServiceListEvent
    data class ShowServices(val services: Service): ServiceListEvent
}
