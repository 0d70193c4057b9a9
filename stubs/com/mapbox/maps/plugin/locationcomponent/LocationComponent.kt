// Stand-in for the Mapbox Maps SDK's location component plugin (not served on Maven Central): settings, a location
// provider and indicator listeners in memory. The indicator moves when the provider reports a point.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.MapPlugin

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface LocationConsumer {
    fun onLocationUpdated(point: Point)
}

interface LocationProvider {
    fun registerLocationConsumer(consumer: LocationConsumer)
    fun unRegisterLocationConsumer(consumer: LocationConsumer)
}

class LocationComponentPlugin : MapPlugin {
    var enabled = false
    var pulsingEnabled = false
    var pulsingColor = 0
    var pulsingMaxRadius = 0f
    var layerAbove: String? = null
    var layerBelow: String? = null
    var locationPuck: LocationPuck = LocationPuck2D()

    private var provider: LocationProvider? = null
    private val listeners = mutableListOf<OnIndicatorPositionChangedListener>()
    /**
     * Each reported point reaches the listeners at once while enabled. The Mapbox SDK instead
     * eases the puck toward a new location and reports the positions on the way.
     */
    private val consumer = LocationConsumer { point -> if (enabled) listeners.toList().forEach { it.onIndicatorPositionChanged(point) } }

    fun getLocationProvider(): LocationProvider? = provider

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(consumer)
        provider = locationProvider
        locationProvider.registerLocationConsumer(consumer)
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { listeners.add(listener) }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) { listeners.remove(listener) }
}

val MapView.location: LocationComponentPlugin get() = getPlugin<LocationComponentPlugin>("MAPBOX_LOCATION_COMPONENT_PLUGIN_ID")!!
