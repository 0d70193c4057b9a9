package location2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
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
import map.MapMoveListener
import timber.log.Timber

abstract class MapLocationActivity : BaseLocationActivity() {
    open lateinit var mapView: MapView
    open lateinit var map: MapboxMap
    open var locationIndicatorListener: OnIndicatorPositionChangedListener? = null

    open val gesturesListener: MapMoveListener? = null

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
            requestedSize = puckSize,
            color = colorResources.primaryColor
        )
    }
    open val puckBearingImage: Drawable by lazy {
        GradientShapeDrawable(
            startRadius = pulseStartRadius,
            endRadius = pulseEndRadius,
            color = colorResources.primaryColor
        )
    }
    open val puckShadowImage: Drawable by lazy {
        RingShapeDrawable(
            ringSize = arrowSize
        )
    }
    open val puckIcon: Bitmap by lazy {
        val rawIcon = BitmapFactory.decodeResource(
            this.resources,
            R.drawable.mapbox_user_icon
        )
        rawIcon.scaleBitmap(
            width = iconSize,
            height = iconSize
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
        /* pulsingColor */ colorResources.primaryColor,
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
            locationIndicatorListener?.also { listener ->
                location.addOnIndicatorPositionChangedListener(listener)
            }
            gesturesListener?.let { listener ->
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

        locationIndicatorListener?.apply {
            mapView.location
                .removeOnIndicatorPositionChangedListener(this)
        }
        gesturesListener?.apply {
            mapView.gestures.removeOnMoveListener(this)
        }
    }

    override fun disableDependentServices() {
        Timber.i("disableDependentServices: ")
        disableLocationComponent()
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
