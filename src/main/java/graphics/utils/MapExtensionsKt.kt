/*
 * Helpers for the Mapbox map. One copies location-puck settings onto the location plugin, one
 * turns off every gesture on a MapView, one runs a block only on a non-empty list result, and one
 * turns a GeoJSON Point into the app's LatLng. None of them keeps state, so they can be called in
 * any order.
 */
package graphics.utils

import app.ui2.LatLng
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/**
 * Writes each property only when it differs from the current value, so calling this again with the
 * same settings assigns nothing. The checks cover enabled, pulsing, layer order and puck.
 */
fun LocationComponentPlugin.syncLocationComponent(
    locationComponentSettings: LocationComponentSettings
) {
    if (this.enabled != locationComponentSettings.enabled) {
        this.enabled = locationComponentSettings.enabled
    }
    if (this.pulsingEnabled != locationComponentSettings.pulsingEnabled) {
        this.pulsingEnabled = locationComponentSettings.pulsingEnabled
    }
    if (this.pulsingColor != locationComponentSettings.pulsingColor) {
        this.pulsingColor = locationComponentSettings.pulsingColor
    }
    if (this.pulsingMaxRadius != locationComponentSettings.pulsingMaxRadius) {
        this.pulsingMaxRadius = locationComponentSettings.pulsingMaxRadius
    }
    if (this.layerAbove != locationComponentSettings.layerAbove) {
        this.layerAbove = locationComponentSettings.layerAbove
    }
    if (this.layerBelow != locationComponentSettings.layerBelow) {
        this.layerBelow = locationComponentSettings.layerBelow
    }
    if (this.locationPuck != locationComponentSettings.locationPuck) {
        this.locationPuck = locationComponentSettings.locationPuck
    }
}

/**
 * Inside run, this refers to the gestures plugin. The first assignment uses this@disableGestures,
 * so it disables the MapView itself as a View. The lines after it switch off each gesture flag on
 * the plugin.
 */
fun MapView.disableGestures() {
    gestures
        .run {
            this@disableGestures.isEnabled = false
            doubleTapToZoomInEnabled = false
            doubleTouchToZoomOutEnabled = false
            pinchToZoomDecelerationEnabled = false
            pitchEnabled = false
            pinchToZoomEnabled = false
            quickZoomEnabled = false
            rotateDecelerationEnabled = false
            rotateEnabled = false
            scrollDecelerationEnabled = false
            scrollEnabled = false
            simultaneousRotateAndPinchToZoomEnabled = false
        }
}

/**
 * Calls block only when the Expected holds a value and that list has items. An error result, or an
 * empty list, returns false and skips block. Returns true only after block has been called.
 */
fun <T> Expected<*, out List<T>>.invokeIfNotEmpty(block: (List<T>) -> Unit): Boolean {
    var executed = false
    value?.let {
        if (it.isNotEmpty()) {
            executed = true
            block.invoke(it)
        }
    }
    return executed
}

/**
 * A GeoJSON Point stores longitude first, but LatLng takes latitude first, so the accessors are
 * passed explicitly in that order.
 */
fun Point.toLatLng() =
    LatLng(latitude(), longitude())
