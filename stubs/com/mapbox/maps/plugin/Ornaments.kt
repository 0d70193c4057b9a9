// Stand-in for the Mapbox Maps SDK's ornament plugins (not served on Maven Central): their settings only, nothing drawn.
package com.mapbox.maps.plugin

class OrnamentSettings : MapPlugin {
    var enabled = true
    var marginTop = 0f
    var marginRight = 0f
    var marginBottom = 0f
    var marginLeft = 0f
}
