package app.map.model

/**
 * The pages shown on the map.
 */
data class MapPageList(val pages: List<MapPage>)
