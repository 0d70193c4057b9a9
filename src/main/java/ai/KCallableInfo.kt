package ai

import kotlin.reflect.KClass

/** The class that a failure or a lookup names: a mapper, a property's owner, a tab kind. */
typealias KCallableInfo = KClass<*>

/** True when [value] is an instance of this class. */
fun KCallableInfo.matches(value: Any?) = isInstance(value)
