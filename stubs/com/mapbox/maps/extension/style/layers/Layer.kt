// Stand-in for the Mapbox Maps SDK's style layer (not served on Maven Central): id, source, filter and properties kept in memory.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.extension.style.expressions.generated.Expression

abstract class Layer(val layerId: String, val sourceId: String) {

    val properties = linkedMapOf<String, Any?>()

    var filter: Expression? = null
        private set

    protected fun set(name: String, value: Any?) = apply { properties[name] = value }

    fun filter(filter: Expression) = apply { this.filter = filter }
}
