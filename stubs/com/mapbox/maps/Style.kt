// Stand-in for the Mapbox Maps SDK's Style (not served on Maven Central): the loaded style's URI, images, sources and layers in memory.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class Style internal constructor(val styleURI: String) {

    val images = linkedMapOf<String, Bitmap>()
    val sources = linkedMapOf<String, GeoJsonSource>()
    val layers = mutableListOf<Layer>()

    fun addImage(imageId: String, bitmap: Bitmap) { images[imageId] = bitmap }
    fun addSource(source: GeoJsonSource) { sources[source.sourceId] = source }
    fun addLayer(layer: Layer) { layers.removeAll { it.layerId == layer.layerId }; layers.add(layer) }
    fun getLayer(layerId: String): Layer? = layers.find { it.layerId == layerId }
    fun getSource(sourceId: String): GeoJsonSource? = sources[sourceId]
}
