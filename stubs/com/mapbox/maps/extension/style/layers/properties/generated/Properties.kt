// Stand-in for the Mapbox Maps SDK's layer property values (not served on Maven Central).
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor(val value: String) { CENTER("center"), TOP("top"), BOTTOM("bottom"), LEFT("left"), RIGHT("right") }

enum class TextAnchor(val value: String) { CENTER("center"), TOP("top"), BOTTOM("bottom"), LEFT("left"), RIGHT("right") }

enum class TextJustify(val value: String) { AUTO("auto"), LEFT("left"), CENTER("center"), RIGHT("right") }
