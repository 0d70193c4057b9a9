// Stand-in for the Mapbox Maps SDK's MapView (not served on Maven Central): a plain view holding the map state and its
// plugins. No map is rendered; drags pan the camera and taps reach the map click listeners.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.OrnamentSettings
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin

/**
 * Only two gestures act here: a drag pans the camera while the gestures plugin has scrolling
 * enabled, and a single tap goes to the map click listeners. Pinch zoom, rotation, tilt and
 * double-tap zoom, which the SDK's gestures plugin performs, do nothing in this stub.
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val mapboxMap = MapboxMap(this)

    internal val gesturesPlugin = GesturesPlugin()

    private val plugins: Map<String, MapPlugin> = mapOf(
        "MAPBOX_GESTURES_PLUGIN_ID" to gesturesPlugin,
        "MAPBOX_SCALEBAR_PLUGIN_ID" to OrnamentSettings(),
        "MAPBOX_COMPASS_PLUGIN_ID" to OrnamentSettings(),
        "MAPBOX_LOGO_PLUGIN_ID" to OrnamentSettings(),
        "MAPBOX_ATTRIBUTION_PLUGIN_ID" to OrnamentSettings(),
        "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID" to LocationComponentPlugin(),
        "MAPBOX_ANNOTATION_PLUGIN_ID" to AnnotationPlugin()
    )

    private val gesturesManager = AndroidGesturesManager(context).apply {
        setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                if (!gesturesPlugin.scrollEnabled) return false
                gesturesPlugin.dispatchMoveBegin(detector)
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                if (gesturesPlugin.dispatchMove(detector)) return true
                val center = mapboxMap.pixelForCoordinate(mapboxMap.cameraState.center)
                mapboxMap.setCamera(
                    CameraOptions.Builder()
                        .center(mapboxMap.coordinateForPixel(ScreenCoordinate(center.x + distanceX, center.y + distanceY)))
                        .build()
                )
                return true
            }

            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) =
                gesturesPlugin.dispatchMoveEnd(detector)
        })
        setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent) =
                mapboxMap.dispatchClick(ScreenCoordinate(e.x.toDouble(), e.y.toDouble()))
        })
    }

    @JvmName("mapboxMapOf")
    fun getMapboxMap(): MapboxMap = mapboxMap

    @Suppress("UNCHECKED_CAST")
    fun <T : MapPlugin> getPlugin(id: String): T? = plugins[id] as T?

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        return gesturesManager.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
