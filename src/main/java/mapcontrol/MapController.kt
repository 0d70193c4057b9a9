/*
 * Holds the cities, entries, quick select entries and selected id in fields, and refreshSources
 * pushes all four into their GeoJSON sources. Until the style has loaded, style is null and pushes
 * are skipped. The load callback therefore adds the layers and then replays the stored data. Taps
 * query the rendered layers asynchronously: entry layers first, then the city layer.
 */
package mapcontrol

import com.evtevan.cities.R
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import location2.getMapView
import mapmodel.MapEntity
import places.CityPlace

/**
 * Draws the city map of MapActivity: the cities as places, the listed pages, the quick select
 * pages and the selected page, each as a GeoJSON source with its layer. A tap selects the page
 * under it (or offers a choice of several), asks to move to a tapped city, or else toggles the
 * sheets. The city is ready once the map style has loaded.
 */
class MapController(private val activity: MapActivity) {

    private val mapboxMap: MapboxMap = activity.getMapView().getMapboxMap()
    /**
     * Stays null until loadStyleUri calls back, so setFeatures is a no-op before that.
     */
    private var style: Style? = null

    private var places: List<CityPlace> = emptyList()
    private var entities: List<MapEntity> = emptyList()
    private var quickSelectItems: List<MapEntity> = emptyList()
    private var selectedId: String? = null

    init {
        // The sources must exist before refreshSources fills them. The map is made visible and the
        // city marked ready only after that.
        mapboxMap.loadStyleUri(activity.getString(R.string.mapbox_style_mapbox)) { loaded ->
            style = loaded
            addLayers(loaded)
            refreshSources()
            activity.getMapView().visibility = android.view.View.VISIBLE
            activity.markCityReady()
        }
        mapboxMap.addOnMapClickListener { point -> onMapClick(point) }
    }

    private fun addLayers(style: Style) {
        listOf(SOURCE_PLACES, SOURCE_ENTITIES, SOURCE_QUICK, SOURCE_SELECTED).forEach { id ->
            style.addSource(geoJsonSource(id) { featureCollection(FeatureCollection.fromFeatures(emptyList())) })
        }
        val colors = activity.themeColors
        // Layers added later draw above earlier ones, so the selected circle sits on top.
        style.addLayer(CircleLayer(LAYER_PLACES, SOURCE_PLACES).circleColor(colors.secondaryColor).circleRadius(10.0))
        style.addLayer(CircleLayer(LAYER_ENTITIES, SOURCE_ENTITIES).circleColor(colors.primaryColor).circleRadius(7.0))
        style.addLayer(CircleLayer(LAYER_QUICK, SOURCE_QUICK).circleColor(colors.accentColor).circleRadius(8.0))
        style.addLayer(
            CircleLayer(LAYER_SELECTED, SOURCE_SELECTED).circleColor(colors.primaryColor).circleRadius(11.0)
                .circleStrokeWidth(3.0).circleStrokeColor(colors.onPrimaryColor)
        )
    }

    /**
     * An entry without coordinates yields null and is dropped by mapNotNull. The feature id is
     * entity.id, which onMapClick passes to selectPage.
     */
    private fun entityFeature(entity: MapEntity): Feature? {
        val latLng = entity.page.address?.latLng ?: return null
        val properties = JsonObject().apply { addProperty("name", entity.page.name) }
        return Feature.fromGeometry(Point.fromLngLat(latLng.longitude, latLng.latitude), properties, entity.id)
    }

    private fun placeFeature(place: CityPlace): Feature? {
        val latLng = place.page.address?.latLng ?: return null
        val properties = JsonObject().apply { addProperty("name", place.page.name) }
        // The feature id is the city page's id, which onEmptyClick compares with activity.cityId.
        return Feature.fromGeometry(Point.fromLngLat(latLng.longitude, latLng.latitude), properties, place.page.id)
    }

    private fun setFeatures(sourceId: String, features: List<Feature>) {
        style?.getSource(sourceId)?.featureCollection(FeatureCollection.fromFeatures(features))
    }

    private fun refreshSources() {
        setFeatures(SOURCE_PLACES, places.mapNotNull { placeFeature(it) })
        setFeatures(SOURCE_ENTITIES, entities.mapNotNull { entityFeature(it) })
        setFeatures(SOURCE_QUICK, quickSelectItems.mapNotNull { entityFeature(it) })
        // An entry present in both lists is drawn once, because of distinctBy.
        setFeatures(SOURCE_SELECTED, (entities + quickSelectItems).filter { it.id == selectedId }.distinctBy { it.id }.mapNotNull { entityFeature(it) })
    }

    /**
     * Every setter redraws all four sources, not just the one that changed.
     */
    fun setEntities(entities: List<MapEntity>) {
        this.entities = entities
        refreshSources()
    }

    fun setQuickSelectItems(items: List<MapEntity>) {
        quickSelectItems = items
        refreshSources()
    }

    /** Shows the cities and moves the camera to the current one. */
    fun setPlaces(places: List<CityPlace>, cityId: String) {
        this.places = places
        refreshSources()
        // The camera moves only if cityId is in the list and has coordinates.
        places.firstOrNull { it.page.id == cityId }?.page?.address?.latLng?.let { latLng ->
            mapboxMap.setCamera(
                CameraOptions.Builder().center(Point.fromLngLat(latLng.longitude, latLng.latitude)).zoom(CITY_ZOOM).build()
            )
        }
    }

    /** Keeps the compass below the search bar as the bar slides in and out. */
    fun setBottomBarOffset(offset: Float) {
        // For example, with bottomOffset 200 and offset 50, the compass margin becomes 150.
        activity.getMapView().compass.marginTop = activity.bottomOffset - offset
    }

    fun clearSelection() {
        selectedId = null
        refreshSources()
    }

    /** Selects the page on the map, centres it and shows its card. */
    fun selectPage(pageId: String) {
        // The camera flies only if the id is found in entities or quickSelectItems with
        // coordinates. Scrolling and showing the sheet happen either way.
        selectedId = pageId
        refreshSources()
        (entities + quickSelectItems).firstOrNull { it.id == pageId }?.page?.address?.latLng?.let { latLng ->
            mapboxMap.flyTo(CameraOptions.Builder().center(Point.fromLngLat(latLng.longitude, latLng.latitude)).build())
        }
        activity.scrollToPage(pageId)
        activity.showHorizontalSheetDelayed()
    }

    /** While a sheet moves, the selected page stays in the centre of the map. */
    fun onSheetSlide() {
        // Only entities are searched, so a selection found only among quick select items is not
        // recentred. setCamera jumps without animation on each slide step.
        val selected = entities.firstOrNull { it.id == selectedId } ?: return
        selected.page.address?.latLng?.let { latLng ->
            mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(latLng.longitude, latLng.latitude)).build())
        }
    }

    private fun onMapClick(point: Point): Boolean {
        val pixel = mapboxMap.pixelForCoordinate(point)
        // The query runs asynchronously, and its callback decides the outcome after onMapClick has
        // returned.
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(pixel),
            RenderedQueryOptions(listOf(LAYER_ENTITIES, LAYER_QUICK), null)
        ) { result ->
            val features = result.value.orEmpty().distinctBy { it.feature.id() }
            when {
                features.size == 1 -> features.first().feature.id()?.let { selectPage(it) }
                // With several distinct entries under the tap, the activity is asked to offer a
                // choice.
                features.size > 1 -> activity.showFeatureSelection(features)
                else -> onEmptyClick(pixel)
            }
        }
        // Returning true marks the click as handled, before the query result is known.
        return true
    }

    private fun onEmptyClick(pixel: com.mapbox.maps.ScreenCoordinate) {
        mapboxMap.queryRenderedFeatures(RenderedQueryGeometry(pixel), RenderedQueryOptions(listOf(LAYER_PLACES), null)) { result ->
            val city = result.value.orEmpty().firstOrNull()?.feature
            val cityId = city?.id()
            // Tapping a different city asks to move there, passing its name or an empty one.
            // Tapping the current city, or nothing at all, falls through to updateSheetState.
            if (city != null && cityId != null && cityId != activity.cityId) {
                activity.markSelectedFeature(cityId, city.getStringProperty("name") ?: "")
            } else {
                activity.updateSheetState()
            }
        }
    }

    companion object {
        /**
         * The source and layer ids must match between addLayers, setFeatures and the query
         * options.
         */
        private const val CITY_ZOOM = 12.0
        private const val SOURCE_PLACES = "places"
        private const val SOURCE_ENTITIES = "entities"
        private const val SOURCE_QUICK = "quick_select"
        private const val SOURCE_SELECTED = "selected"
        private const val LAYER_PLACES = "places_layer"
        private const val LAYER_ENTITIES = "entities_layer"
        private const val LAYER_QUICK = "quick_select_layer"
        private const val LAYER_SELECTED = "selected_layer"
    }
}
