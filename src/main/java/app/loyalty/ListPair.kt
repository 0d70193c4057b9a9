/*
 * Holds two optional untyped lists, primary and secondary, both null until set.
 */
package app.loyalty

class ListPair(
    var primary: List<*>?=null,
    var secondary: List<*>?= null
)
