// Stand-in for the Mapbox Maps SDK's compass plugin (not served on Maven Central).
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings

val MapView.compass: OrnamentSettings get() = getPlugin<OrnamentSettings>("MAPBOX_COMPASS_PLUGIN_ID")!!
