package app.reflection

/** A property that a failure names: a property reference, or the name of a missing argument. */
typealias PropertyInfo = Any
