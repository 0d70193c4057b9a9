package app.extensions

import kotlin.reflect.KClass

/**
 * Strips the package prefix and its dot from the qualified name, keeping at least the last
 * character; a class without a qualified name yields the text "null".
 */
val KClass<*>.simpleNameOf: String
    get() {
        val packageName = java.packageNameOf
        return qualifiedName?.let { name ->
            val start = when {
                packageName.isEmpty() -> 0
                name.startsWith("$packageName.") -> packageName.length + 1
                else -> name.lastIndexOf('.') + 1
            }
            name.substring(start.coerceAtLeast(0).coerceAtMost(name.lastIndex))
        } ?: "null"
    }

/** [simpleNameOf] called as a function, as most screens' event logs write it. */
@JvmName("simpleNameOfClass")
fun simpleNameOf(kClass: KClass<*>): String = kClass.simpleNameOf

/** [simpleNameOf] called as a member function, as the other event logs write it. */
fun KClass<*>.simpleNameOf(): String = simpleNameOf

/**
 * Unlike native way of getting object package this property also accounts arrays and primitives.
 * */
val Class<*>.packageNameOf: String get() {
    // Unwraps arrays to their innermost element type, so an array of arrays of String reports
    // "java.lang".
    var currentCls = this
    while (currentCls.componentType != null)
        currentCls = currentCls.componentType!!
    // Primitives have no package of their own, so they are reported under java.lang.
    if (currentCls.isPrimitive)
        return "java.lang"

    val name = currentCls.name
    val lastDot = name.lastIndexOf('.')
    // A class in the default package has no dot and yields an empty string.
    return if (lastDot != -1) {
        name.substring(0, lastDot).intern()
    } else ""
}

fun KClass<*>.readableName(): String = simpleNameOf

/** readableName as the screens' logs read it, as a property. */
val KClass<*>.readableName: String get() = simpleNameOf

fun KClass<*>.className(): String = simpleNameOf

fun KClass<*>.logName(): String = simpleNameOf

fun KClass<*>.typeName(): String = simpleNameOf
