// Stand-in for the Mapbox Maps SDK's scalebar plugin (not served on Maven Central).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings

val MapView.scalebar: OrnamentSettings get() = getPlugin<OrnamentSettings>("MAPBOX_SCALEBAR_PLUGIN_ID")!!
