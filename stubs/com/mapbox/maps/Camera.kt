// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served on Maven Central): camera and screen value types.
package com.mapbox.maps

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

data class ScreenCoordinate(val x: Double, val y: Double)

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

/**
 * This holds only centre, zoom and bearing, while the SDK's CameraOptions also carries padding,
 * pitch and anchor.
 */
class CameraOptions private constructor(val center: Point?, val zoom: Double?, val bearing: Double?) {

    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null

        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun build() = CameraOptions(center, zoom, bearing)
    }
}

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

class RenderedQueryOptions(val layerIds: List<String>?, val filter: Any?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?)
