// Stand-in for the Mapbox Maps SDK's annotation plugin (not served on Maven Central): point annotations kept in memory.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPlugin : MapPlugin {
    val managers = mutableListOf<PointAnnotationManager>()
}

val MapView.annotations: AnnotationPlugin get() = getPlugin<AnnotationPlugin>("MAPBOX_ANNOTATION_PLUGIN_ID")!!
