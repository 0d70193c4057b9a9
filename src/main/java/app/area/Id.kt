package app.area

/** An entity's server id; the type argument names the entity it belongs to. */
typealias Id<T> = String
