/*
 * Draws cities and clustered point-of-interest entities on a Mapbox map inside MapActivity and
 * turns map taps into city dialogs, cluster zooms or entity selection. The constructor reads the
 * theme colour, adjusts map ornaments and loads a style holding two GeoJSON sources ("cities",
 * "entities") with symbol, circle and text layers. showCities, showEntities and setCategories
 * rebuild the feature collections, and Glide callbacks register icon bitmaps under the names that
 * features carry in their "icon" property. Selection is a numeric "selected" property that the
 * unclustered layer's match expressions read. A tap is resolved in order: city first, then
 * clusters from largest tier down, then single entities.
 */
package app.map.cities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evtevan.cities.R
import app.citydetail.VHUCityItem as CityItem
import app.page.EventItemData
import app.page.VHUMapPageItem
import app.ui.AndroidUtils
import app.ui2.LatLng
import com.bumptech.glide.Glide
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.toString
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextJustify
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style as buildStyle
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import androidx.core.content.ContextCompat
import geo.GeoMeasurement
import graphics.utils.dpToPx
import graphics.utils.invokeIfNotEmpty
import graphics.utils.toLatLng
import com.bumptech.glide.request.target.CustomTarget
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import com.bumptech.glide.request.transition.Transition

class CityMapManager(view: MapActivity) {

    /**
     * Assigned only in onStyleLoaded; StyleImageCallback reads it, so entity icons that finish
     * loading before the style is ready would hit an uninitialised lateinit and throw.
     */
    private lateinit var style: Style

    private val activity = view
    private val mapboxMap = activity.binding.mapView.mapboxMap

    private val margin = activity.resources.getDimension(R.dimen.padding_small).toInt()
    /**
     * Each row is {minimum point_count, colour}, ordered from the largest tier down;
     * createClusterLayer uses the previous row's minimum as the exclusive upper bound, so the
     * tiers are >=150, 20..149 and 0..19.
     */
    private val clusterTiers = arrayOf(
        intArrayOf(150, ContextCompat.getColor(activity, app.lisboncitybreak.R.color.darker_gray)),
        intArrayOf(20, ContextCompat.getColor(activity, app.lisboncitybreak.R.color.blue_halogen)),
        intArrayOf(0, ContextCompat.getColor(activity, app.lisboncitybreak.R.color.red))
    )

    private var cityFeatures = FeatureCollection.fromFeatures(arrayListOf())
    private var entityFeatures = FeatureCollection.fromFeatures(arrayListOf())
    private val citySource = createCitySource()
    private val entitySource = createEntitySource()
    private var categories = listOf<EventItemData>()
    /**
     * Maps a category id to its icon URL; the key becomes the style image name, matching the
     * "icon" property that updateEntityFeatures writes.
     */
    private val imageUrls = hashMapOf<String, String>()

    private val red: Int
    private val green: Int
    private val blue: Int

    /**
     * The RGB parts must be set before loadStyle runs, because createUnclusteredLayer reads them
     * while the style is built.
     */
    init {
        val primaryColor = activity.themeColors.primaryColor
        red = Color.red(primaryColor)
        green = Color.green(primaryColor)
        blue = Color.blue(primaryColor)

        activity.binding.mapView.scalebar.enabled = false
        updateAttributionMargins()
        updateCompassMargin(0f)
        loadStyle()
    }

    private val baseIconWidth = 192
    private val baseIconHeight = 53
    private val clusterIconSize = dpToPx(40)
    /**
     * Scales the 192x53 base artwork to the cluster icon width; for example, if dpToPx(40) gives
     * 120, the scale is 0.625, the scaled height is 33 and the overlay offsets become 43.125 and
     * 20.
     */
    private val iconScale = clusterIconSize.toFloat() / baseIconWidth
    private val scaledIconHeight = (baseIconHeight * iconScale).toInt()
    private val iconOffsetX = 69 * iconScale
    private val iconOffsetY = 32 * iconScale
    private val iconPaint = Paint().apply {
        // SRC_IN keeps the overlay's alpha but paints every visible pixel white, so category icons
        // of any colour show up as white shapes on the base.
        colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
    }

    private fun updateCityFeatures(mapCities: List<CityItem>) {
        // Cities without an address position are dropped. The feature id and the "id" property are
        // both the city id, which queryCityAt later compares with activity.cityId.
        val features = mapCities.mapNotNull { cityData ->
            val latLng = cityData.cityData.address?.latLng ?: return@mapNotNull null

            val properties = JsonObject().apply {
                addProperty("id", cityData.cityData.id)
                addProperty("name", cityData.cityData.name)
                addProperty("icon", "placeholder_cities")
                addProperty("selected", 0)
            }

            return@mapNotNull Feature.fromGeometry(latLng.toPoint(), properties, cityData.cityData.id)
        }

        cityFeatures = FeatureCollection.fromFeatures(features)
        // Pushes the new collection to the source already added to the style, so the map redraws
        // without the style being reloaded.
        citySource.featureCollection(cityFeatures)
    }

    private fun updateEntityFeatures(mapEntities: List<VHUMapPageItem>) {
        val features = mapEntities.mapNotNull { mapEntity ->
            val category = mapEntity.pageData.getCategories().firstOrNull()
            val latLng = mapEntity.pageData.address?.latLng ?: return@mapNotNull null

            val properties = JsonObject().apply {
                addProperty("id", mapEntity.key)
                addProperty("name", mapEntity.getDisplayName())
                addProperty("selected", 0)

                // The icon name is the id of the first known category that contains the entity's
                // first category. It falls back to "placeholder" when there is none or when the
                // entity has no category, so the icon always names an image registered elsewhere
                // in this class.
                val iconName = categories.firstOrNull { it.category.containsCategory(category?.id) }?.category?.id
                    ?: "placeholder"

                addProperty("icon", iconName)
            }

            // The feature id is the entity key; selectCity and markSelectedFeature look features
            // up by this value.
            Feature.fromGeometry(latLng.toPoint(), properties, mapEntity.key)
        }

        entityFeatures = FeatureCollection.fromFeatures(features)
        entitySource.featureCollection(entityFeatures)

        // The base bitmap is loaded first, and only in its callback is each category icon loaded
        // and composed onto it. This is why setCategories must fill imageUrls before showEntities
        // is called; every call reloads all category icons.
        Glide.with(activity)
            .asBitmap()
            .load(R.drawable.ic_union)
            .error(R.drawable.ic_placeholder_entity)
            .override(clusterIconSize)
            .centerInside()
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageUrls.forEach { imageUrl ->
                        Glide.with(activity)
                            .asBitmap()
                            .load(imageUrl.value)
                            .override(getIconSizePx())
                            .centerInside()
                            .into(StyleImageCallback(imageUrl.key, resource))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    private fun createCitySource(): GeoJsonSource {
        return geoJsonSource("cities") {
        }
    }

    private fun createEntitySource(): GeoJsonSource {
        return geoJsonSource("entities") {
            featureCollection(entityFeatures)
            cluster(true)
            // Above zoom 13 no clustering happens, so every entity reaches the unclustered layer;
            // below that, points within 50 pixels merge into a feature carrying point_count.
            clusterMaxZoom(13)
            clusterRadius(50)
        }
    }

    private fun createCityLayer(): SymbolLayer {
        return SymbolLayer("cities", "cities")
            .iconImage("placeholder_cities")
            .iconAnchor(IconAnchor.BOTTOM)
            .iconSize(
                interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(6)
                        literal(0.2)
                    }
                    stop {
                        literal(13)
                        literal(1)
                    }
                    stop {
                        literal(22)
                        literal(0.5)
                    }
                }
            )
            .iconOffset(listOf(0.0, -2.0))
            .iconColor(activity.themeColors.primaryColor)
            .iconAllowOverlap(true)
    }

    private fun createUnclusteredLayer(): SymbolLayer {
        return SymbolLayer("unclustered", "entities")
            .iconImage(get("icon"))
            .iconAnchor(IconAnchor.BOTTOM)
            .iconSize(
                match {
                    get { literal("selected") }
                    stop {
                        literal(0)
                        literal(1.0)
                    }
                    stop {
                        literal(1)
                        literal(1.3)
                    }
                    literal(1.0)
                }
            )
            .iconOpacity(
                match {
                    get { literal("selected") }
                    stop {
                        literal(0)
                        literal(0.5)
                    }
                    stop {
                        literal(1)
                        literal(1)
                    }
                    literal(0.5)
                }
            )
            .iconColor(
                match {
                    get { literal("selected") }
                    stop {
                        literal(0)
                        rgba(red.toDouble(), green.toDouble(), blue.toDouble(), 0.75)
                    }
                    stop {
                        literal(1)
                        rgba(red.toDouble(), green.toDouble(), blue.toDouble(), 1.0)
                    }
                    rgba(red.toDouble(), green.toDouble(), blue.toDouble(), 1.0)
                }
            )
            .iconAllowOverlap(true)
    }

    private fun createCityNameLayer(): SymbolLayer {
        return SymbolLayer("city_names", "cities")
            .textField(get { literal("name") })
            .textSize(12.0)
            .textFont(listOf("Roboto Regular"))
            .textColor(Color.BLACK)
            .textHaloWidth(1.0)
            .textHaloBlur(0.5)
            .textHaloColor(Color.WHITE)
            .textAnchor(TextAnchor.TOP)
            .textOffset(listOf(0.0, -0.5))
            .textJustify(TextJustify.CENTER)
            .textAllowOverlap(false)
    }

    private fun createEntityNameLayer(): SymbolLayer {
        return SymbolLayer("entity_names", "entities")
            .textField(get { literal("name") })
            .textSize(12.0)
            .textFont(listOf("Roboto Regular"))
            .textColor(Color.BLACK)
            .textHaloWidth(1.0)
            .textHaloBlur(0.5)
            .textHaloColor(Color.WHITE)
            .textAnchor(TextAnchor.TOP)
            .textOffset(listOf(0.0, -0.5))
            .textJustify(TextJustify.CENTER)
            .textAllowOverlap(false)
    }

    private fun createClusterLayer(level: Int, layers: Array<IntArray>): CircleLayer {
        val layer = CircleLayer("cluster_$level", "entities")
            .circleColor(layers[level][1])
            .circleRadius(18.0)
            .circleStrokeWidth(2.0)
            .circleOpacity(0.65)
            .circleStrokeColor(Color.WHITE)

        // Level 0 has no upper bound. Deeper levels are capped by the tier above, so a cluster of
        // 35 matches only cluster_1 (>=20 and <150), and queryClusterAt checks each level's layer
        // in turn.
        if (level == 0) {
            layer.filter(
                all {
                    has { literal("point_count") }
                    gte {
                        toNumber { get { literal("point_count") } }
                        literal(layers[level][0].toLong())
                    }
                }
            )
        } else {
            layer.filter(
                all {
                    has { literal("point_count") }
                    gte {
                        toNumber { get { literal("point_count") } }
                        literal(layers[level][0].toLong())
                    }
                    lt {
                        toNumber { get { literal("point_count") } }
                        literal(layers[level - 1][0].toLong())
                    }
                }
            )
        }

        return layer
    }

    private fun createClusterCountLayer(): SymbolLayer {
        return SymbolLayer("cluster_text", "entities")
            .textField(toString { get { literal("point_count") } })
            .textSize(16.0)
            .textColor(Color.WHITE)
            .textHaloWidth(0.5)
            .textHaloColor(Color.BLACK)
            .textIgnorePlacement(true)
            .textAllowOverlap(true)
    }

    /**
     * After the city query finds nothing, clusters are checked first. If one zooms the camera, the
     * tap ends there; otherwise single entities are tried, and only when nothing is selected is
     * the sheet state updated.
     */
    private fun queryClustersAt(latLng: LatLng) {
        queryClusterAt(latLng, 0) { zoomIn ->
            if (zoomIn) {
                return@queryClusterAt
            }

            queryUnclusteredAt(latLng) { selected ->
                if (!selected) {
                    activity.updateSheetState()
                }
            }
        }
    }

    /**
     * Ground resolution for a world 256·2^zoom pixels wide, scaled by the cosine of the latitude.
     * At latitude 0 and zoom 16: 40,030,174 m / 16,777,216 ≈ 2.39 m per pixel.
     */
    private fun metersPerPixel(latitude: Double, zoom: Double): Double {
        return cos(Math.toRadians(latitude)) * 2 * Math.PI * 6371008.8 / 2.0.pow(zoom + 8)
    }

    /**
     * Spherical great-circle destination: start at lat/lng and move distanceMeters along the
     * initial bearing, on a sphere with radius 6,371,008.8 m.
     */
    private fun destinationPoint(
        lat: Double,
        lng: Double,
        distanceMeters: Double,
        bearingDeg: Double
    ): LatLng {
        val earthRadius = 6371008.8
        val angularDistance = distanceMeters / earthRadius
        val bearing = Math.toRadians(bearingDeg)
        val startLat = Math.toRadians(lat)
        val startLng = Math.toRadians(lng)

        val endLat = asin(
            sin(startLat) * cos(angularDistance) +
                    cos(startLat) * sin(angularDistance) * cos(bearing)
        )
        // Longitude normalised to [-PI, PI)
        val endLng = (startLng + atan2(
            sin(bearing) * sin(angularDistance) * cos(startLat),
            cos(angularDistance) - sin(startLat) * sin(endLat)
        ) + 3 * Math.PI) % (2 * Math.PI) - Math.PI

        return LatLng(Math.toDegrees(endLat), Math.toDegrees(endLng))
    }

    /**
     * Centers the camera so that the given position appears above the horizontal sheet,
     * zooming in when requested or when the map is zoomed out below level 16.
     */
    private fun moveCameraTo(latLng: LatLng?, shouldZoomIn: Boolean) {
        if (latLng == null) return

        val panel = activity.binding.horizontalSheet.sheetView
        // Screen Y of the sheet's top edge; the feature should end up centred in the map area
        // above it, shifted by activity.bottomOffset.
        val sheetTopScreenY = activity.binding.mapView.height - panel.height

        // When the map is zoomed out and no zoom-in is requested, the flight lands at 16. The zoom
        // value is sent to flyTo only in the isZoomedOut branch, though the offset below is always
        // computed for targetZoom.
        val targetZoom = if (shouldZoomIn) mapboxMap.cameraState.zoom + 1 else 16.0
        val currentFloatZoom = AndroidUtils.roundToDecimals(mapboxMap.cameraState.zoom, 2)
        val isZoomedOut = currentFloatZoom < 16.0
        val shouldMove = shouldZoomIn || isZoomedOut

        val distanceMetersToTranslate = if (shouldMove) {
            // 1. Calculate translation target screen coordinates:
            // activity.binding.mapView.height / 2f: Icon start height (screen Y)
            // (sheetTopScreenY + activity.bottomOffset) / 2f: Target icon stopping height (screen Y)
            val sourceScreenY = activity.binding.mapView.height / 2f
            // Example: with a map 2000 px high, an 800 px sheet and an offset of 0, the feature
            // moves from Y 1000 to Y 600, so 400 px have to be covered.
            val targetScreenY = (sheetTopScreenY + activity.bottomOffset) / 2f

            val heightToCover = sourceScreenY - targetScreenY
            val currentMpp = metersPerPixel(latLng.lat, targetZoom)

            // The pixel distance is turned into metres at the destination zoom, because the camera
            // will be at that zoom when the flight ends.
            heightToCover * currentMpp
        } else {
            // When the zoom stays as it is, the same screen gap is measured directly on the
            // current map by converting both pixel rows to coordinates.
            GeoMeasurement.distance(
                mapboxMap.coordinateForPixel(
                    ScreenCoordinate(0.0, activity.binding.mapView.height / 2f.toDouble())
                ),
                mapboxMap.coordinateForPixel(
                    ScreenCoordinate(
                        0.0,
                        (sheetTopScreenY + activity.bottomOffset) / 2.0
                    )
                ),
                "meters"
            )
        }

        // 2. Resolve the target coordinates using spatial destination bearing calculation
        // Offsets the position by 'distanceMetersToTranslate' opposite to the camera bearing.
        val correctedPoint = destinationPoint(
            lat = latLng.lat,
            lng = latLng.lng,
            distanceMeters = distanceMetersToTranslate,
            bearingDeg = (mapboxMap.cameraState.bearing + 180) % 360
        )

        val targetGeoPoint = correctedPoint.toPoint()

        // 3. Action the camera flyTo
        if (isZoomedOut) {
            mapboxMap.flyTo(
                CameraOptions.Builder()
                    .center(targetGeoPoint)
                    .zoom(targetZoom)
                    .build(),
                MapAnimationOptions.Builder()
                    .duration(1000)
                    .build()
            )
        } else {
            mapboxMap.flyTo(
                CameraOptions.Builder()
                    .center(targetGeoPoint)
                    .build(),
                MapAnimationOptions.Builder()
                    .duration(1000)
                    .build()
            )
        }
    }

    private fun featureToLatLng(feature: Feature): LatLng {
        // Assumes a Point geometry. Only cluster features from the cluster layers pass through
        // here, and a cast on any other geometry would throw ClassCastException.
        return LatLng((feature.geometry() as Point).latitude(), (feature.geometry() as Point).longitude())
    }

    private fun queryUnclusteredAt(latLng: LatLng, callback: (Boolean) -> Unit) {
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(mapboxMap.pixelForCoordinate(latLng.toPoint())),
            RenderedQueryOptions(listOf("unclustered"), null)
        ) { features ->
            callback(features.invokeIfNotEmpty(::onMapTapFeatures))
        }
    }

    private fun queryCityAt(latLng: LatLng, callback: (LatLng) -> Unit) {
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(mapboxMap.pixelForCoordinate(latLng.toPoint())),
            RenderedQueryOptions(listOf("cities"), null)
        ) { features ->
            features.onError {
                callback(latLng)
            }.onValue { queriedFeature ->
                val feature = queriedFeature.getOrNull(0)
                val cityId = feature?.feature?.id()

                if (feature == null || cityId == null) {
                    callback(latLng)
                    return@onValue
                }

                if (cityId == activity.cityId) {
                    return@onValue
                }

                val cityName = feature.feature.getStringProperty("name")
                activity.showCityDialog(cityId, cityName)
            }
        }
    }

    // Helper to query clusters
    private fun queryClusterAt(latLng: LatLng, level: Int, callback: (Boolean) -> Unit) {
        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(mapboxMap.pixelForCoordinate(latLng.toPoint())),
            RenderedQueryOptions(listOf("cluster_$level"), null)
        ) { features ->
            if (features.invokeIfNotEmpty { moveCameraTo(featureToLatLng(it[0].feature), true) }) {
                callback(true)
            } else if (level + 1 >= 3) {
                callback(false) // No clusters found at any level
            } else {
                queryClusterAt(latLng, level + 1, callback)
            }
        }
    }

    // Public API methods
    fun refreshEntities() {
        markSelectedFeature("")
    }

    fun showCities(mapCities: List<CityItem>, currentCityId: String) {
        val mutableCities = mapCities.toMutableList()
        val iterator = mutableCities.listIterator()
        var currentCity: CityItem? = null

        // Every city matching currentCityId is removed from the drawn list, so the current city
        // gets no marker; if several match, the last one decides the camera position.
        while (iterator.hasNext()) {
            val city = iterator.next()

            if (city.cityData.id == currentCityId) {
                iterator.remove()
                currentCity = city
            }
        }

        updateCityFeatures(mutableCities)

        if (currentCity != null) {
            // Jumps without animation to zoom 14 on the current city.
            mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(currentCity.cityData.address?.latLng?.toPoint())
                    .zoom(14.0)
                    .build()
            )
        }
    }

    fun showEntities(mapEntities: List<VHUMapPageItem>) {
        updateEntityFeatures(mapEntities)
    }

    fun getIconSizePx() = scaledIconHeight

    /**
     * Places the compass below the bottom panel's bottom edge minus the given translation, plus
     * the compass's own right margin as spacing.
     */
    fun updateCompassMargin(translationY: Float) {
        val bottomOffset =
            activity.binding.bottomPanel.root().bottom - translationY
        activity.binding.mapView.compass.marginTop =
            bottomOffset + activity.binding.mapView.compass.marginRight
    }

    fun updateAttributionMargins() {
        // The vertical sheet takes priority over the horizontal one; with both in state 5, no
        // sheet height is used and offset equals the full map height.
        val bottomSheetHeight = when {
            activity.verticalBottomSheet.state != 5 ->
                activity.binding.verticalSheet.sheetView().top

            activity.horizontalBottomSheet.state != 5 ->
                activity.binding.horizontalSheet.root().top

            else -> 0
        }

        // Offset is the sheet's visible height. For example, with a 2000 px map and the sheet top
        // at 1400, the ornaments and the coordinator's bottom margin get 600 px (plus margin for
        // the ornaments); with the top at 400, the coordinator margin is capped at 1000.
        val offset = activity.binding.mapView.height - bottomSheetHeight
        activity.binding.mapView.attribution.marginBottom = (margin + offset).toFloat()
        activity.binding.mapView.logo.marginBottom = (margin + offset).toFloat()
        val coordinatorLp = activity.binding.coordinator.layoutParams as CoordinatorLayout.LayoutParams
        coordinatorLp.setMargins(
            0,
            0,
            coordinatorLp.marginEnd,
            if (bottomSheetHeight == 0)
                0
            else
                (activity.binding.mapView.height / 2).coerceAtMost(offset)
        )
        activity.binding.coordinator.layoutParams = coordinatorLp
    }

    /**
     * Looks the entity up by feature id among all loaded entities, not only rendered ones. An
     * unknown id or a non-point geometry returns without any change. The camera moves without a
     * forced zoom-in.
     */
    fun selectCity(uniquePageId: String) {
        val feature = entityFeatures.features()?.find { feature ->
            feature.id() == uniquePageId
        } ?: return
        val geometry = feature.geometry() as? Point ?: return

        markSelectedFeature(uniquePageId)
        activity.scrollToPage(uniquePageId)
        activity.showSearchResults()
        moveCameraTo(geometry.toLatLng(), false)
    }

    fun setCategories(vhus: List<EventItemData>) {
        categories = vhus

        vhus.forEach {
            // The first icon seen for a category id wins; later entries with the same id never
            // replace it, even across calls.
            if (!imageUrls.containsKey(it.category.id)) {
                imageUrls[it.category.id] = it.category.icon
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadPlaceholderIcon(
        style: Style,
        placeholderId: Int,
        errorId: Int,
        size: Int,
        iconId: String
    ) {
        Glide.with(activity)
            .asBitmap()
            .load(placeholderId)
            .error(errorId)
            .override(size)
            .centerInside()
            .into(PlaceholderImageCallback(style, iconId))
    }

    /**
     * Registers the two fallback images under the names that features use when no category icon
     * applies. The style is stored before markCityReady, and the click listener is added only
     * after this point, so taps are ignored until the style has loaded.
     */
    private fun onStyleLoaded(style: Style) {
        loadPlaceholderIcon(
            style,
            R.drawable.ic_placeholder_city,
            R.drawable.ic_placeholder_city,
            dpToPx(50),
            "placeholder_cities"
        )

        loadPlaceholderIcon(
            style,
            R.drawable.ic_placeholder_entity,
            R.drawable.ic_placeholder_entity,
            scaledIconHeight,
            "placeholder"
        )

        this.style = style
        activity.markCityReady()

        // Returning true marks the click as handled by this listener.
        mapboxMap.addOnMapClickListener { point ->
            queryCityAt(point.toLatLng()) {
                queryClustersAt(point.toLatLng())
            }
            true
        }
    }

    private fun loadStyle() {
        // The style is built together with its sources and layers, so both sources exist by the
        // time update methods push collections into them. Layers added later are drawn above
        // earlier ones, which puts the city names on top.
        val styleString = activity.getString(com.evtevan.v2.core.R.string.mapbox_style_mapbox)

        mapboxMap.loadStyle(
            buildStyle(styleString) {
                addSource(citySource)
                addSource(entitySource)
                addLayer(createCityLayer())
                addLayer(createUnclusteredLayer())
                addLayer(createClusterLayer(0, clusterTiers))
                addLayer(createClusterLayer(1, clusterTiers))
                addLayer(createClusterLayer(2, clusterTiers))
                addLayer(createClusterCountLayer())
                addLayer(createEntityNameLayer())
                addLayer(createCityNameLayer())
            },
            ::onStyleLoaded
        )
    }

    private fun onMapTapFeatures(features: List<QueriedFeature>) {
        // A single hit selects that entity. Several hits are passed to the activity for
        // highlighting, and zero hits do nothing.
        if (features.size == 1) {
            val uniqueId = features[0].feature.id() ?: return
            val geometry = features[0].feature.geometry()

            if (geometry !is Point) {
                return
            }

            selectCity(uniqueId)
        } else if (features.size > 1) {
            activity.highlightQueriedFeatures(features)
        }
    }

    private fun markSelectedFeature(uniquePageId: String?) {
        val entities = entityFeatures.features() ?: return

        // Each feature's "selected" is rewritten to 1 or 0, and the collection is pushed to the
        // source again so the match expressions pick up the change.
        entities.forEach { feature ->
            if (feature.getStringProperty("id") == uniquePageId) {
                feature.addNumberProperty("selected", 1)
            } else {
                feature.addNumberProperty("selected", 0)
            }
            entitySource.featureCollection(entityFeatures)
        }
    }

    private inner class PlaceholderImageCallback(val style: Style, val name: String) :
        CustomTarget<Bitmap>() {

        /**
         * Reassigning the entity collection after addImage makes features whose icon was missing
         * redraw with the new image.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            style.addImage(name, resource)
            entitySource.featureCollection(entityFeatures)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    private inner class StyleImageCallback(
        private val name: String,
        private val base: Bitmap
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            style.addImage(name, drawOverlay(base, resource))
            entitySource.featureCollection(entityFeatures)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    private fun drawOverlay(base: Bitmap, overlay: Bitmap): Bitmap {
        // The result has the base's size and config, and ARGB_8888 is used when the base reports
        // no config; the overlay is clipped to those bounds.
        val result = Bitmap.createBitmap(base.width, base.height, base.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        canvas.drawBitmap(base, 0f, 0f, null)
        canvas.drawBitmap(overlay, iconOffsetX, iconOffsetY, iconPaint)

        return result
    }

    companion object
}
