// Stand-in for the Mapbox Maps SDK's style expressions (not served on Maven Central): an expression tree with a small evaluator.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.geojson.Feature

class Expression(val operator: String, val arguments: List<Any?>) {

    /** Evaluates the expression against one feature; operators a map renderer needs beyond these give null. */
    fun evaluate(feature: Feature, zoom: Double = 0.0): Any? {
        fun arg(i: Int): Any? = arguments[i].let { if (it is Expression) it.evaluate(feature, zoom) else it }
        // Here a boolean property comes out of get as a string, and to-number gives 0.0 for true
        // or for an unparsable string; the style spec keeps booleans, turns true into 1 and treats
        // an unconvertible string as an error.
        return when (operator) {
            "literal" -> arguments[0]
            "zoom" -> zoom
            "get" -> (arg(0) as? String)?.let { key ->
                feature.properties()?.get(key)?.takeIf { !it.isJsonNull }?.let { p ->
                    if (p.isJsonPrimitive && p.asJsonPrimitive.isNumber) p.asDouble else p.asString
                }
            }
            "has" -> (arg(0) as? String)?.let { feature.hasProperty(it) } ?: false
            "to-number" -> when (val v = arg(0)) { is Number -> v.toDouble(); is String -> v.toDoubleOrNull() ?: 0.0; else -> 0.0 }
            "to-string" -> arg(0)?.toString() ?: ""
            "all" -> arguments.indices.all { arg(it) == true }
            ">=", "<" -> {
                // Here two strings compare as false, while the spec orders strings.
                val a = (arg(0) as? Number)?.toDouble()
                val b = (arg(1) as? Number)?.toDouble()
                if (a == null || b == null) false else if (operator == ">=") a >= b else a < b
            }
            "match" -> {
                val input = arg(0)
                var i = 1
                while (i + 1 < arguments.size) {
                    val label = arg(i)
                    if (label == input || (label is Number && input is Number && label.toDouble() == input.toDouble())) return arg(i + 1)
                    i += 2
                }
                if (i < arguments.size) arg(i) else null
            }
            else -> null
        }
    }

    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        fun literal(value: Any?) { arguments.add(Expression("literal", listOf(value))) }
        fun linear() { arguments.add(Expression("linear", emptyList())) }
        fun zoom() { arguments.add(Expression("zoom", emptyList())) }
        fun rgba(red: Double, green: Double, blue: Double, alpha: Double) {
            arguments.add(Expression("rgba", listOf(red, green, blue, alpha)))
        }
        /** A stop adds its input and output to the enclosing expression. */
        fun stop(block: ExpressionBuilder.() -> Unit) { arguments.addAll(ExpressionBuilder("stop").apply(block).arguments) }
        fun get(block: ExpressionBuilder.() -> Unit) { arguments.add(build("get", block)) }
        fun has(block: ExpressionBuilder.() -> Unit) { arguments.add(build("has", block)) }
        fun gte(block: ExpressionBuilder.() -> Unit) { arguments.add(build(">=", block)) }
        fun lt(block: ExpressionBuilder.() -> Unit) { arguments.add(build("<", block)) }
        fun toNumber(block: ExpressionBuilder.() -> Unit) { arguments.add(build("to-number", block)) }

        fun build() = Expression(operator, arguments.toList())
    }

    companion object {
        fun build(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()
    }
}
