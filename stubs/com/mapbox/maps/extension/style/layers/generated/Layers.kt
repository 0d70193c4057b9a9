// Stand-in for the Mapbox Maps SDK's symbol and circle layers (not served on Maven Central): properties kept in memory.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify

/**
 * Setters only store the value under its style-spec key. Icon size and text layout therefore never
 * change what queryRenderedFeatures hits, unlike in the SDK, where the rendered symbol sets the
 * hit area.
 */
class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun iconImage(value: String) = set("icon-image", value) as SymbolLayer
    fun iconImage(value: Expression) = set("icon-image", value) as SymbolLayer
    fun iconAnchor(value: IconAnchor) = set("icon-anchor", value) as SymbolLayer
    fun iconSize(value: Number) = set("icon-size", value) as SymbolLayer
    fun iconSize(value: Expression) = set("icon-size", value) as SymbolLayer
    fun iconOffset(value: List<Double>) = set("icon-offset", value) as SymbolLayer
    fun iconColor(value: Int) = set("icon-color", value) as SymbolLayer
    fun iconColor(value: Expression) = set("icon-color", value) as SymbolLayer
    fun iconOpacity(value: Expression) = set("icon-opacity", value) as SymbolLayer
    fun iconAllowOverlap(value: Boolean) = set("icon-allow-overlap", value) as SymbolLayer
    fun textField(value: Expression) = set("text-field", value) as SymbolLayer
    fun textSize(value: Double) = set("text-size", value) as SymbolLayer
    fun textFont(value: List<String>) = set("text-font", value) as SymbolLayer
    fun textColor(value: Int) = set("text-color", value) as SymbolLayer
    fun textHaloWidth(value: Double) = set("text-halo-width", value) as SymbolLayer
    fun textHaloBlur(value: Double) = set("text-halo-blur", value) as SymbolLayer
    fun textHaloColor(value: Int) = set("text-halo-color", value) as SymbolLayer
    fun textAnchor(value: TextAnchor) = set("text-anchor", value) as SymbolLayer
    fun textOffset(value: List<Double>) = set("text-offset", value) as SymbolLayer
    fun textJustify(value: TextJustify) = set("text-justify", value) as SymbolLayer
    fun textAllowOverlap(value: Boolean) = set("text-allow-overlap", value) as SymbolLayer
    fun textIgnorePlacement(value: Boolean) = set("text-ignore-placement", value) as SymbolLayer
}

/**
 * circleRadius likewise has no effect on hits, which MapboxMap's fixed pixel radius decides.
 */
class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    fun circleColor(value: Int) = set("circle-color", value) as CircleLayer
    fun circleRadius(value: Double) = set("circle-radius", value) as CircleLayer
    fun circleStrokeWidth(value: Double) = set("circle-stroke-width", value) as CircleLayer
    fun circleOpacity(value: Double) = set("circle-opacity", value) as CircleLayer
    fun circleStrokeColor(value: Int) = set("circle-stroke-color", value) as CircleLayer
}
