// Stand-in for the Mapbox Maps SDK's point annotations (not served on Maven Central): markers kept in memory.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(val id: Long, var point: Point, var iconImageBitmap: Bitmap?, var iconAnchor: IconAnchor?)

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }
    fun withIconAnchor(anchor: IconAnchor) = apply { iconAnchor = anchor }
}

class PointAnnotationManager internal constructor() {
    private var nextId = 0L
    val annotations = mutableListOf<PointAnnotation>()

    fun create(options: PointAnnotationOptions): PointAnnotation {
        val point = requireNotNull(options.point) { "point is required" }
        return PointAnnotation(nextId++, point, options.iconImageBitmap, options.iconAnchor).also { annotations.add(it) }
    }

    fun delete(annotation: PointAnnotation) { annotations.remove(annotation) }

    fun deleteAll() = annotations.clear()
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager().also { managers.add(it) }
