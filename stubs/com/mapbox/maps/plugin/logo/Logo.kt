// Stand-in for the Mapbox Maps SDK's logo plugin (not served on Maven Central).
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.OrnamentSettings

val MapView.logo: OrnamentSettings get() = getPlugin<OrnamentSettings>("MAPBOX_LOGO_PLUGIN_ID")!!
