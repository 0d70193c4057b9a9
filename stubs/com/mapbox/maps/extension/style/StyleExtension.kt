// Stand-in for the Mapbox Maps SDK's style DSL (not served on Maven Central): a style URI with the sources and layers to add.
package com.mapbox.maps.extension.style

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class StyleExtension(val styleUri: String, val sources: List<GeoJsonSource>, val layers: List<Layer>) {

    class Builder(private val styleUri: String) {
        private val sources = mutableListOf<GeoJsonSource>()
        private val layers = mutableListOf<Layer>()

        fun addSource(source: GeoJsonSource) { sources.add(source) }
        fun addLayer(layer: Layer) { layers.add(layer) }
        fun build() = StyleExtension(styleUri, sources, layers)
    }
}

fun style(styleUri: String, block: StyleExtension.Builder.() -> Unit) = StyleExtension.Builder(styleUri).apply(block).build()
