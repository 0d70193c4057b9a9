// Stand-in for the Mapbox Maps SDK's expression DSL (not served on Maven Central).
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun get(key: String) = Expression("get", listOf(Expression("literal", listOf(key))))
fun get(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("get", block)
fun all(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("all", block)
fun match(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("match", block)
fun interpolate(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("interpolate", block)
fun toString(block: Expression.ExpressionBuilder.() -> Unit) = Expression.build("to-string", block)
