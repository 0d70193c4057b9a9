// Stand-in for the Mapbox Maps SDK's MapboxMap (not served on Maven Central): camera, Web Mercator projection, styles and
// feature queries in memory. Nothing is rendered.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.StyleExtension
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {

    private val handler = Handler(Looper.getMainLooper())
    private var style: Style? = null
    internal val clickListeners = mutableListOf<OnMapClickListener>()

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    /**
     * This is always true here, whereas the SDK's map returns false once its view has been
     * destroyed.
     */
    fun isValid() = true

    fun getStyle(): Style? = style

    fun setCamera(options: CameraOptions) {
        cameraState = cameraState.copy(
            center = options.center ?: cameraState.center,
            zoom = (options.zoom ?: cameraState.zoom).coerceIn(0.0, MAX_ZOOM),
            bearing = options.bearing ?: cameraState.bearing
        )
    }

    /** Loads the style after the current message, as the SDK reports a style load asynchronously. */
    fun loadStyle(styleExtension: StyleExtension, onStyleLoaded: ((Style) -> Unit)? = null) {
        val loaded = Style(styleExtension.styleUri).apply {
            styleExtension.sources.forEach { addSource(it) }
            styleExtension.layers.forEach { addLayer(it) }
        }
        handler.post {
            style = loaded
            onStyleLoaded?.invoke(loaded)
        }
    }

    fun loadStyleUri(styleUri: String, onStyleLoaded: ((Style) -> Unit)? = null) =
        loadStyle(StyleExtension(styleUri, emptyList(), emptyList()), onStyleLoaded)

    private fun worldSize(zoom: Double) = TILE_SIZE * Math.pow(2.0, zoom)

    private fun project(point: Point, zoom: Double): DoubleArray {
        val lat = point.latitude().coerceIn(-MAX_LAT, MAX_LAT) * PI / 180
        val size = worldSize(zoom)
        return doubleArrayOf(
            (point.longitude() + 180) / 360 * size,
            (1 - ln(tan(lat) + 1 / kotlin.math.cos(lat)) / PI) / 2 * size
        )
    }

    /**
     * Bearing and pitch are ignored here, though the SDK's projection applies them, so with a
     * rotated camera this pixel differs from the SDK's; coordinateForPixel has the same limit.
     */
    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val p = project(point, cameraState.zoom)
        val c = project(cameraState.center, cameraState.zoom)
        return ScreenCoordinate(p[0] - c[0] + mapView.width / 2.0, p[1] - c[1] + mapView.height / 2.0)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val c = project(cameraState.center, cameraState.zoom)
        val size = worldSize(cameraState.zoom)
        val x = c[0] + pixel.x - mapView.width / 2.0
        val y = c[1] + pixel.y - mapView.height / 2.0
        val lng = x / size * 360 - 180
        val lat = (2 * atan(exp(PI * (1 - 2 * y / size))) - PI / 2) * 180 / PI
        return Point.fromLngLat(lng, lat)
    }

    /** The camera whose centre and zoom fit all the points inside the view less the padding. */
    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().build()
        val west = coordinates.minOf { it.longitude() }
        val east = coordinates.maxOf { it.longitude() }
        val south = coordinates.minOf { it.latitude() }
        val north = coordinates.maxOf { it.latitude() }
        val sw = project(Point.fromLngLat(west, south), 0.0)
        val ne = project(Point.fromLngLat(east, north), 0.0)
        val width = max(mapView.width - padding.left - padding.right, 1.0)
        val height = max(mapView.height - padding.top - padding.bottom, 1.0)
        val spanX = ne[0] - sw[0]
        val spanY = sw[1] - ne[1]
        val zoom = if (spanX <= 0 && spanY <= 0) MAX_ZOOM
        else min(log2(width / max(spanX, 1e-9)), log2(height / max(spanY, 1e-9))).coerceIn(0.0, MAX_ZOOM)
        return CameraOptions.Builder()
            .center(Point.fromLngLat((west + east) / 2, (south + north) / 2))
            .zoom(zoom)
            .build()
    }

    /**
     * Features of the named layers' sources whose position lies within [HIT_RADIUS] pixels of the query point and that
     * pass the layer's filter. Clusters are not built, so a filter on "point_count" matches nothing.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: (Expected<String, List<QueriedFeature>>) -> Unit
    ) {
        val current = style
        if (current == null) {
            // The callback runs at once on the calling thread, whereas the SDK delivers query
            // results asynchronously.
            callback(Expected.error("Style is not loaded"))
            return
        }
        val target = geometry.screenCoordinate
        val layers = current.layers.filter { options.layerIds == null || it.layerId in options.layerIds }
        // Only Point geometries can be hit here, whereas the SDK also returns rendered lines and
        // polygons under the query point.
        val result = layers.flatMap { layer ->
            current.getSource(layer.sourceId)?.features.orEmpty().filter { feature ->
                val point = feature.geometry() as? Point ?: return@filter false
                val pixel = pixelForCoordinate(point)
                hypot(pixel.x - target.x, pixel.y - target.y) <= HIT_RADIUS &&
                    (layer.filter?.evaluate(feature, cameraState.zoom) ?: true) == true
            }.map { QueriedFeature(it, layer.sourceId, null) }
        }
        callback(Expected.value(result))
    }

    /** A tap on the view at this pixel: click listeners are asked in order until one handles it. */
    internal fun dispatchClick(pixel: ScreenCoordinate): Boolean {
        val point = coordinateForPixel(pixel)
        return clickListeners.toList().any { it.onMapClick(point) }
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_ZOOM = 22.0
        const val MAX_LAT = 85.051128
        const val HIT_RADIUS = 24.0
    }
}
