// Stand-in for the Mapbox Maps SDK's GeoJSON source (not served on Maven Central): features kept in memory, no clustering.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection

class GeoJsonSource private constructor(val sourceId: String) {

    var features: List<Feature> = emptyList()
        private set
    var cluster = false
        private set
    var clusterMaxZoom = 0L
        private set
    var clusterRadius = 0L
        private set

    /**
     * The features change at once and the next query sees them, whereas the SDK parses new GeoJSON
     * in the background.
     */
    fun featureCollection(value: FeatureCollection) = apply { features = value.features().orEmpty().toList() }
    fun cluster(value: Boolean) = apply { cluster = value }
    fun clusterMaxZoom(value: Long) = apply { clusterMaxZoom = value }
    fun clusterRadius(value: Long) = apply { clusterRadius = value }

    class Builder(sourceId: String) {
        private val source = GeoJsonSource(sourceId)
        fun featureCollection(value: FeatureCollection) = apply { source.featureCollection(value) }
        fun cluster(value: Boolean) = apply { source.cluster(value) }
        fun clusterMaxZoom(value: Long) = apply { source.clusterMaxZoom(value) }
        fun clusterRadius(value: Long) = apply { source.clusterRadius(value) }
        fun build() = source
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit) = GeoJsonSource.Builder(id).apply(block).build()
