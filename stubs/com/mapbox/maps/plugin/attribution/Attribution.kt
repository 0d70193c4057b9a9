// Stand-in for the Mapbox Maps SDK's attribution plugin (not served on Maven Central).
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings

val MapView.attribution: OrnamentSettings get() = getPlugin<OrnamentSettings>("MAPBOX_ATTRIBUTION_PLUGIN_ID")!!
