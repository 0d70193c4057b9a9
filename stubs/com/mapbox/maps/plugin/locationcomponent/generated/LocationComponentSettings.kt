// Stand-in for the Mapbox Maps SDK's location component settings (not served on Maven Central).
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck

class LocationComponentSettings(
    var enabled: Boolean,
    var pulsingEnabled: Boolean,
    var pulsingColor: Int,
    var pulsingMaxRadius: Float,
    var layerAbove: String?,
    var layerBelow: String?,
    var locationPuck: LocationPuck
)
