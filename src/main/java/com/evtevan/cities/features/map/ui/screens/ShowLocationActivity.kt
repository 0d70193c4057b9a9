/*
 * Shows a list of coordinates as pins on a satellite map, with a toolbar that goes back. The list
 * travels in the intent under "location" and restoreState reads it. onCreate then calls setupMap,
 * which builds a GeoJSON source with one point per location and a symbol layer that draws the puck
 * icon at each point; the two are tied by the id "cities". Once the style loads, the icon is
 * registered as "placeholder" and the camera is fitted to the points before the hidden map is
 * shown.
 */
package com.evtevan.cities.features.map.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModel
import app.backpress.ActivityBackHandler
import app.ui.binding.MapToolbarBinding
import com.evtevan.cities.CitiesApplication
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.scalebar.scalebar
import app.extensions.getParcelableArrayListCompat
import app.ui2.LatLng
import location2.MapLocationActivity
import location2.getMapView
import location2.getPuckIcon
import location2.setMapView
import location2.setMapboxMap
import app.ui.AndroidUtils

class ShowLocationActivity : MapLocationActivity() {

    private var lifecycleOwner: ViewModel? = null

    private lateinit var binding: MapToolbarBinding

    private var locations: List<LatLng> = emptyList()

    companion object {
        fun start(
            caller: Context,
            locations: List<LatLng>?
        ) {
            caller.startActivity(
                Intent(caller, ShowLocationActivity::class.java).apply {
                    // A null list is sent as an empty list, so the extra is always present.
                    putParcelableArrayListExtra(
                        "location",
                        locations?.let { ArrayList<Parcelable>(locations) }
                            ?: arrayListOf()
                    )
                }
            )
        }
    }

    private fun createSymbolLayer(): Layer {
        val pointBitmapSize = getPuckIcon().width
        // The size is a scale factor on the bitmap: 50 dp in pixels divided by the puck's width.
        // For example, a puck 100 px wide on a screen where 50 dp is 150 px gives 1.5, which draws
        // it 150 px wide.
        val iconSize = AndroidUtils.dpToPx(50f, this).toFloat() / pointBitmapSize

        // The first argument is the layer id and the second is the source id, matching
        // createGeoJsonSource's "cities". "placeholder" names the image added in the loadStyle
        // callback. The bottom anchor puts the pin's base on the coordinate, and the offset lifts
        // it by 2.
        return SymbolLayer("cities", "cities").apply {
            iconImage("placeholder")
            iconSize(iconSize)
            iconAnchor(IconAnchor.BOTTOM)
            iconOffset(listOf(0.0, -2.0))
            iconColor(themeColors.primaryColor)
            // Overlapping pins are all drawn rather than some being hidden.
            iconAllowOverlap(true)
        }
    }

    private fun createGeoJsonSource(): GeoJsonSource {
        val pointList: MutableList<Feature> = mutableListOf()

        locations.onEach { location ->
            val latitude = location.latitude
            val longitude = location.longitude

            // Each location becomes one Feature with empty properties. GeoJSON points take
            // longitude first, so the order is reversed from LatLng's fields.
            pointList.add(
                Feature.fromGeometry(
                    Point.fromLngLat(longitude, latitude),
                    JsonObject()
                )
            )
        }

        return GeoJsonSource.Builder("cities")
            .featureCollection(FeatureCollection.fromFeatures(pointList))
            .build()
    }

    private fun setupMap() {
        /*Setup mapbox MapView*/
        val mapViewMap = binding.mapView
        mapViewMap.scalebar.enabled = false
        // The map stays invisible until the style callback has set the camera, so the default
        // camera position never shows.
        mapViewMap.visibility = View.INVISIBLE
        setMapView(mapViewMap)


        /*Setup mapbox Map*/
        val mapboxMap = getMapView().getMapboxMap()
        // The style loads in the background, and the lambda runs once it has loaded, which is
        // after setMapboxMap has already been called.
        mapboxMap.loadStyle(
            style("mapbox://styles/mapbox/satellite-streets-v11") {
                addSource(createGeoJsonSource())
                addLayer(createSymbolLayer())
            }
        ) { style ->
            style.addImage("placeholder", getPuckIcon())
            // With no locations, the camera is left unchanged and the map is still shown. One
            // location is centred at zoom 16, since a single point has no extent to fit. Several
            // locations use cameraForCoordinates to pick a centre and zoom that fit all points
            // with a padding of 1 on each side.
            if (locations.isNotEmpty()) {
                if (locations.size == 1) {
                    mapboxMap.setCamera(
                        CameraOptions.Builder()
                            .center(locations[0].toPoint())
                            .zoom(16.0)
                            .build()
                    )
                } else {
                    val points = locations.map { it.toPoint() }

                    mapboxMap.setCamera(
                        mapboxMap.cameraForCoordinates(
                            points,
                            EdgeInsets(1.0, 1.0, 1.0, 1.0)
                        )
                    )
                }
            }

            getMapView().visibility = View.VISIBLE
        }
        setMapboxMap(mapboxMap)
    }

    override fun applyStatusBarStyle() {
    }

    override fun inject() {
        CitiesApplication.getInstance().appComponent.injectShowLocation(this)
    }

    override fun onCreateContentView(): View {
        binding = MapToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getOwner(): ViewModel? {
        return lifecycleOwner
    }

    override fun restoreState(bundle: Bundle?): Boolean {
        // Always reports success; a missing list becomes empty, which shows a map with no pins.
        locations = bundle?.getParcelableArrayListCompat<LatLng>(
            "location",
            LatLng::class.java
        ) ?: emptyList()

        return true
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(ActivityBackHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called after super.onCreate because setupMap reads binding and locations, which
        // onCreateContentView and restoreState set.
        setupMap()
    }
}
