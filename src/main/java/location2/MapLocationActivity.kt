package location2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.ThemeColors
import com.google.android.gms.location.LocationServices
import com.mapbox.maps.CameraOptions
import com.evtevan.cities.R
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import com.mapbox.maps.plugin.locationcomponent.location
import app.drawable.GradientShapeDrawable
import app.drawable.OvalShapeDrawable
import app.drawable.RingShapeDrawable
import app.extensions.scaleBitmap
import graphics.utils.dpToPx
import graphics.utils.syncLocationComponent
import com.mapbox.maps.plugin.gestures.OnMoveListener
import timber.log.Timber

abstract class MapLocationActivity : BaseLocationActivity() {
    open lateinit var mapView: MapView
    open lateinit var map: MapboxMap
    open fun getLocationIndicatorListener(): OnIndicatorPositionChangedListener? = null

    open fun getGesturesListener(): OnMoveListener? = getMoveListener()

    /** The screen's listener for map drags; getGesturesListener hands it on unless overridden. */
    open fun getMoveListener(): OnMoveListener? = null

    private val iconSize = dpToPx(40)
    private val pulseStartRadius = dpToPx(20)
    private val pulseEndRadius = dpToPx(12)
    private val arrowSize = dpToPx(11)
    private val puckSize = dpToPx(10)


    /**
     * Lazy, so it is built on first access. Subclasses may override it.
     */
    open val puckTopImage: Drawable by lazy {
        OvalShapeDrawable(
            puckSize,
            themeColors.primaryColor
        )
    }
    open val puckBearingImage: Drawable by lazy {
        GradientShapeDrawable(
            pulseStartRadius,
            pulseEndRadius,
            themeColors.primaryColor
        )
    }
    open val puckShadowImage: Drawable by lazy {
        RingShapeDrawable(
            arrowSize
        )
    }
    open val puckIcon: Bitmap by lazy {
        val rawIcon = BitmapFactory.decodeResource(
            this.resources,
            R.drawable.mapbox_user_icon
        )
        rawIcon.scaleBitmap(
            newWidth = iconSize,
            newHeight = iconSize
        )
    }
    open val locationPuck: LocationPuck by lazy { createLocationPuck() }
    /**
     * Depends on locationPuck, which is created first. One instance is kept, and its enabled flag
     * is toggled in place.
     */
    open val componentSettings: LocationComponentSettings by lazy { createComponentSettings() }

    private fun createComponentSettings() = LocationComponentSettings(
        /* enabled */ true,
        /* pulsingEnabled*/ true,
        /* pulsingColor */ themeColors.primaryColor,
        /* pulsingMaxRadius */ puckSize.toFloat(),
        /* layerAbove */ null,
        /* layerBelow */ null,
        locationPuck
    )


    private fun createLocationPuck(): LocationPuck = LocationPuck2D(
        topImage = puckTopImage,
        bearingImage = puckBearingImage,
        shadowImage = puckShadowImage
    )

    private fun enableLocationComponent() {
        // The same settings object is changed and synced again on each enable and disable.
        componentSettings.enabled = true
        mapView.location.syncLocationComponent(componentSettings)
        with(mapView) {
            // Re-applies the current provider. Nothing happens when none is set.
            location.getLocationProvider()?.let { provider ->
                location.setLocationProvider(provider)
            }
            // Listeners are added on every enable. Disabling removes them, so each stays
            // registered at most once.
            getLocationIndicatorListener()?.also { listener ->
                location.addOnIndicatorPositionChangedListener(listener)
            }
            getGesturesListener()?.let { listener ->
                gestures.addOnMoveListener(
                    listener
                )
            }
        }

    }

    fun disableLocationComponent() {
        // May run before a subclass has assigned mapView. It returns early in that case.
        if (::mapView.isInitialized.not()) return
        componentSettings.enabled = false
        mapView.location.syncLocationComponent(componentSettings)
        removeLocationListeners()
    }

    fun removeLocationListeners() {

        getLocationIndicatorListener()?.apply {
            mapView.location
                .removeOnIndicatorPositionChangedListener(this)
        }
        getGesturesListener()?.apply {
            mapView.gestures.removeOnMoveListener(this)
        }
    }

    /** The map under the id mapView in a screen's layout, for screens that do not set mapView themselves. */
    override fun onContentChanged() {
        super.onContentChanged()
        if (!::mapView.isInitialized) {
            findViewById<MapView?>(R.id.mapView)?.let { mapView = it }
        }
    }

    /** The same map under the name some screens use. */
    var mapboxMap: MapboxMap
        get() = map
        set(value) {
            map = value
        }

    /** Takes the map to work on; drags on it reach the screen's move listener. */
    fun initMap(mapboxMap: MapboxMap) {
        map = mapboxMap
        getMoveListener()?.let { mapView.gestures.addOnMoveListener(it) }
    }

    /** Puts the map's zoom buttons into the container: each button zooms the camera one step. */
    fun setupZoomControls(container: ViewGroup) {
        fun zoomButton(label: String, step: Double) = TextView(this).apply {
            text = label
            textSize = 24f
            gravity = Gravity.CENTER
            setTextColor(themeColors.onPrimaryColor)
            setBackgroundColor(themeColors.primaryColor)
            setOnClickListener {
                map.setCamera(CameraOptions.Builder().zoom(map.cameraState.zoom + step).build())
            }
        }
        val size = dpToPx(40)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(zoomButton("+", 1.0), LinearLayout.LayoutParams(size, size))
            addView(zoomButton("-", -1.0), LinearLayout.LayoutParams(size, size))
        }
        container.addView(
            column,
            // At the top end, under the search bar: the list's sheet rises over the lower half of the map.
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP)
                .apply { topMargin = dpToPx(80) }
        )
    }

    /** Listeners that follow the location indicator until the user moves the map. */
    private val indicatorListeners = mutableListOf<OnIndicatorPositionChangedListener>()

    /** Tells the listener each position of the location indicator, until the user moves the map. */
    fun addIndicatorPositionListener(listener: OnIndicatorPositionChangedListener) {
        indicatorListeners.add(listener)
        mapView.location.addOnIndicatorPositionChangedListener(listener)
    }

    /** The user started moving the map: the camera stops following the location indicator. */
    fun onMapMoveStarted() {
        indicatorListeners.forEach { mapView.location.removeOnIndicatorPositionChangedListener(it) }
        indicatorListeners.clear()
    }

    /** Moves the camera to the user's last known location, when location is permitted. */
    @SuppressLint("MissingPermission")
    fun moveToUserLocation() {
        if (!permissionManager.hasCoarseLocation) return
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener(this) { location ->
            location?.let {
                map.setCamera(CameraOptions.Builder().center(Point.fromLngLat(it.longitude, it.latitude)).build())
            }
        }
    }

    override fun disableDependentServices() {
        Timber.i("disableDependentServices: ")
        disableLocationComponent()
        if (!::mapView.isInitialized) return
        // Moves the gesture focal point to the screen position of longitude 0, latitude 0.
        mapView.gestures.focalPoint = mapView.getMapboxMap().pixelForCoordinate(
            Point.fromLngLat(
                0.0,
                0.0
            )
        )
    }

    override fun enableDependentServices() {
        Timber.i("enableDependentServices: ")
        enableLocationComponent()

    }

}

/** The map view, under the accessor names the map screens call. */
fun MapLocationActivity.getMapView(): MapView = mapView

fun MapLocationActivity.setMapView(view: MapView) {
    mapView = view
}

fun MapLocationActivity.getMap(): MapboxMap = map

fun MapLocationActivity.setMapboxMap(mapboxMap: MapboxMap) {
    map = mapboxMap
}

fun MapLocationActivity.getPuckIcon(): Bitmap = puckIcon

fun MapLocationActivity.getThemeColors(): ThemeColors = themeColors
