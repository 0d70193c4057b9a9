package app.garbage3

/** A garbage type, by the name that the area's settings know it under. */
typealias GarbageType2 = String
