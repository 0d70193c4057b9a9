package app.extensions

import androidx.fragment.app.Fragment

val Fragment.parentOrContext: Any? get() {
    return parentFragment ?: context
}

val Fragment.parentClassName: String get() {
    // Gives the text "null" when there is neither a parent fragment nor a context.
    return parentOrContext?.javaClass?.simpleName ?: "null"
}

@JvmName("parentClassNameOfThis")
fun Fragment.getParentClassName(): String = parentClassName

@JvmName("parentClassNameOf")
fun getParentClassName(fragment: Fragment): String = fragment.parentClassName

fun Fragment.simpleParentName(): String = parentClassName

/** The context of a fragment, an activity or a view given as a navigation caller. */
fun Any.getContextOrNull(): android.content.Context? = when (this) {
    is Fragment -> context
    is android.content.Context -> this
    is android.view.View -> context
    else -> null
}

/** The same for a caller given as an argument. */
@JvmName("contextOfCaller")
fun getContextOrNull(caller: Any?): android.content.Context? = caller?.getContextOrNull()
