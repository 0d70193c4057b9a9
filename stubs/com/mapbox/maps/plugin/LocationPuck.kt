// Stand-in for the Mapbox Maps SDK's location puck types (not served on Maven Central).
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

sealed class LocationPuck

data class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null
) : LocationPuck()
