/*
 * List and equality helpers; every comparison uses plain ==, so lists match element by element
 * through equals.
 */
package app.extensions

/** Replaces each element that [predicate] picks with [transform] of it. */
fun <T> List<T>.replaceIf(transform: (T) -> T, predicate: (T) -> Boolean): List<T> =
    map { if (predicate(it)) transform(it) else it }

/**
 * Returns a read-only list of one element.
 */
fun <T> singletonOf(element: T): List<T> = listOf(element)

/**
 * Two null lists are the same, but null and an empty list differ.
 */
fun <T> List<T>?.isSame(other: List<T>?): Boolean = this == other

fun Any?.differsFrom(other: Any?): Boolean = this != other

fun Any?.matchesWith(other: Any?): Boolean = this == other

fun List<*>?.itemsDifferFrom(other: List<*>?): Boolean = this != other

fun List<*>?.itemsMatchWith(other: List<*>?): Boolean = this == other

fun listContentMatches(first: List<*>?, second: List<*>?): Boolean = first == second

fun itemContentMatches(first: Any?, second: Any?): Boolean = first == second
