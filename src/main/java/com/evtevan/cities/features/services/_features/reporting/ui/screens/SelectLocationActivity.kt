/*
 * Lets the user pick one point on a Mapbox map and hands it back to the launching activity as a
 * result. The caller passes a city id in the intent. While the first style loads, the map stays
 * hidden behind a loading animation. Once loaded, the camera centers on a location from the view
 * model's LocationSelected event, or on LatLng.getDefault(). Each map tap replaces the single
 * marker, and the bottom button returns that marker's coordinates with the current style URI. The
 * location indicator listener follows the user until a pan gesture removes the location listeners.
 */
package com.evtevan.cities.features.services._features.reporting.ui.screens

import dialogs.DialogResultCallback
import app.reporting.CityViewModel
import reporting.ReportingEvent
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import loading.ScreenLoadingAnimator
import app.ui.binding.MapScreenBinding3
import app.backpress.ActivityBackHandler
import app.injection2.SaveStateFactory
import graphics.utils.toLatLng
import app.ui2.LatLng
import app.extensions.simpleNameOf
import mapgestures.MoveListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.scalebar.scalebar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import location2.MapLocationActivity
import location2.setMapView
import location2.setMapboxMap
import timber.log.Timber
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import javax.inject.Inject

/**
 * Key under which start stores the city id and readArguments reads it back.
 */
private const val EXTRA_CITY_ID = "id"

class SelectLocationActivity : MapLocationActivity(), DialogResultCallback {

    companion object {
        /**
         * Uses startActivityForResult, so the caller gets the RESULT_OK intent built in
         * onMapClickButton with request code 2.
         */
        fun start(caller: Activity, cityId: String) {
            val intent = Intent(caller, SelectLocationActivity::class.java)
            intent.putExtra(EXTRA_CITY_ID, cityId)

            caller.startActivityForResult(
                intent, 2
            )
        }
    }

    @Inject
    lateinit var viewModelFactory: CityViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var errorAndLoadingHelper: ErrorAndLoadingHelper

    /**
     * Assigned in createContentView; applyColors, setupListeners, setupToolbar, initMap and
     * onCreate all dereference it, so they must run after it.
     */
    private lateinit var binding: MapScreenBinding3
    /**
     * Created in initMap and used by onPointSelected to replace the marker.
     */
    private lateinit var pointAnnotationManager: PointAnnotationManager

    private val cityViewModel by viewModels<CityViewModel> {
        SaveStateFactory(viewModelFactory)
    }

    private var cityId: String? = null
    /**
     * The one marker on the map; it is null until the first tap, and onMapClickButton does nothing
     * while it is null.
     */
    private var pointAnnotation: PointAnnotation? = null
    /**
     * Last location from a LocationSelected event; the style-loaded callback in initMap centers on
     * it, or on LatLng.getDefault() when it is null.
     */
    private var selectedLocation: LatLng? = null

    //Просто слушаем изменение положение локации по координатам и перемещаем камеру
    private var indicatorPositionListener =
        OnIndicatorPositionChangedListener { point -> moveCameraToPoint(point) }

    //Останавливаем слушателя локации при перемещении карты пользователем
    private var moveListener: MoveListener = object: MoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) = removeLocationListeners()

    }

    override fun getLocationIndicatorListener(): OnIndicatorPositionChangedListener
        = indicatorPositionListener


    /**
     * Zooms to 18, closer than the 14 used by moveCameraTo, and sets the gesture focal point to
     * the point's screen pixel so zoom gestures stay anchored on that position.
     */
    private fun moveCameraToPoint(point: Point) {
        mapboxMap.setCamera(
            CameraOptions.Builder()
            .center(point)
            .zoom(18.0).build()
        )

        mapView.gestures.focalPoint = mapboxMap.pixelForCoordinate(point)
    }

    override fun getGesturesListener() : MoveListener = moveListener


    /**
     * After the base handling, request code 6 closes the screen without setting a result; other
     * codes get only the base handling.
     */
    override fun onDialogResult(part: DialogFragment, requestCode: Int) {
        super<MapLocationActivity>.onDialogResult(part, requestCode)

        when(requestCode) {
            6 -> finish()
        }
    }

    override fun injectDependencies() {
        CitiesApplication.get().appComponent.injectSelectLocation(this)
    }

    override fun observeScreen() {
        observeReportingEvents()
    }

    /**
     * Every event is logged, but only LocationSelected changes anything; other ReportingEvent
     * types are ignored.
     */
    private val eventCollector = FlowCollector<ReportingEvent> {
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${it::class.simpleNameOf} $it
        """.trimIndent()
        )

        when (it) {
            is ReportingEvent.LocationSelected -> applySelectedLocation(it)
        }
    }

    /**
     * The location is stored before the camera moves, so an event that arrives before the style is
     * ready still decides where the load callback centers.
     */
    private fun applySelectedLocation(it: ReportingEvent.LocationSelected) {
        val latLng = it.location
        selectedLocation = latLng

        moveCameraTo(latLng)
    }


    private fun moveCameraTo(latLng: LatLng) {
        mapboxMap.setCamera(
            CameraOptions.Builder()
            .center(latLng.toPoint())
            .zoom(14.0).build()
        )
    }

    /**
     * Collection runs only while the activity is at least STARTED; repeatOnLifecycle cancels the
     * inner collect on stop and starts a fresh one on the next start.
     */
    private fun observeReportingEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventFlow.collect(eventCollector)
                }
            }

        }
    }

    /**
     * Resolves to the lazily built cityViewModel, so viewModelFactory must already be injected
     * when this is first read.
     */
    override val viewModel get() = cityViewModel
    /**
     * Both FABs use the theme's primary color for their normal and pressed states.
     */
    override fun applyColors() {
        binding.addFab.setColorNormal(selectedTheme.primaryColor)
        binding.addFab.setColorPressed(selectedTheme.primaryColor)
        binding.menuFab.setColorNormal(selectedTheme.primaryColor)
        binding.menuFab.setColorPressed(selectedTheme.primaryColor)
    }

    override fun createContentView(): View {
        binding = MapScreenBinding3.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns false when the extras or the id extra are missing; otherwise it stores the id and
     * returns true.
     */
    override fun readArguments(extras: Bundle?): Boolean {
        return when (val id = extras?.getString(EXTRA_CITY_ID)) {
            null -> false
            else -> {
                cityId = id
                true
            }
        }
    }

    override fun setupListeners() {

        binding.bottomButton.setOnClickListener {  onMapClickButton() }

        binding.addFab.setOnClickListener { locateUser() }

        binding.menuFab.setOnClickListener { toggleStyle() }
    }

    /**
     * Puts the marker position under "lat_lng" and the style URI under "type"; the style URI is
     * null if no style is loaded. Without a marker, the button does nothing.
     */
    private fun onMapClickButton() {
        pointAnnotation?.let {
            val intent = Intent()
            intent.putExtra("lat_lng", it.point.toLatLng())
            intent.putExtra("type", mapboxMap.getStyle()?.styleURI)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }


    }

    override fun setupToolbar(extras: Bundle?) {
        binding.toolbar.setToolbarListener(ActivityBackHandler(this))
        // The locate FAB appears only when Google Play Services is available; otherwise it is
        // GONE.
        binding.addFab.visibility = when {
            AndroidUtils.isGooglePlayServicesAvailable(
                this
            ) -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The map view starts INVISIBLE, and the tap listener is registered before the style finishes
     * loading.
     */
    private fun initMap() {
        binding.mapView.let { mapView ->
            mapView.scalebar.enabled = false
            mapView.visibility = View.INVISIBLE

            setMapView(mapView)

            pointAnnotationManager = mapView.annotations.createPointAnnotationManager()

            mapView.getMapboxMap().let { mapboxMap ->


                mapboxMap.addOnMapClickListener {  point ->
                    onMapClick(point)
                }

                // Runs once this style has loaded: it hides the loader, reveals the map, and
                // centers at zoom 14.
                mapboxMap.loadStyleUri("mapbox://styles/mapbox/streets-v11") {
                    onMapReady()

                    //Перемещаем камеру
                    moveCameraTo(selectedLocation ?: LatLng.getDefault())
                }


                setMapboxMap(mapboxMap)
            }
        }
    }

    /**
     * Карта загрузилась
     */
    private fun onMapReady() {
        screenLoadingAnimator.hide()
        mapView.visibility = View.VISIBLE
    }

    private fun onMapClick(point: Point): Boolean {
        return onPointSelected(point.toLatLng())
    }


    /**
     * With no marker yet, deleteAll is skipped; afterwards it clears the manager first, so only
     * one marker exists at a time. The icon is anchored at its bottom so its base sits on the
     * tapped point. Returning true consumes the click.
     */
    private fun onPointSelected(latLng: LatLng): Boolean {

        pointAnnotation
            ?.run { pointAnnotationManager.deleteAll() }

        pointAnnotation = pointAnnotationManager
            .create(PointAnnotationOptions().withPoint(latLng.toPoint())
                .withIconImage(puckIcon)
                .withIconAnchor(IconAnchor.BOTTOM))

        //после выбора точки, можно кнопкой подтвердить выбор
        binding.bottomButton.text = getString(R.string.pick_location)
        return true
    }


    private fun locateUser() {
        resumeLocationFlow()//Запускаем поиск локации пользователя
    }

    private fun toggleStyle() {
        // Does nothing when the map is no longer valid.
        if (!mapboxMap.isValid()) return

        // Satellite-streets switches to streets; streets, a null style or any other style switches
        // to satellite-streets. This load has no callback, so the camera is not recentered.
        val styleUri = mapboxMap.getStyle()?.styleURI
        mapboxMap.loadStyleUri(
            if (styleUri == "mapbox://styles/mapbox/satellite-streets-v11")
                "mapbox://styles/mapbox/streets-v11"
            else if (styleUri == "mapbox://styles/mapbox/streets-v11")
                "mapbox://styles/mapbox/satellite-streets-v11"
            else "mapbox://styles/mapbox/satellite-streets-v11"
        )
    }



    /**
     * initMap and attach use binding, so super.onCreate must already have called
     * createContentView; the loader is shown here and hidden by onMapReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        initMap()

        screenLoadingAnimator.attach(binding.layout)
        screenLoadingAnimator.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are turned off after the base class finishes its teardown.
        disableLocationComponent()
    }
}
