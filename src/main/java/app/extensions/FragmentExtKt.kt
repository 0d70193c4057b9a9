package app.extensions

import androidx.fragment.app.Fragment

val Fragment.parentOrContext: Any? get() {
    return parentFragment ?: context
}

val Fragment.parentClassName: String get() {
    // Gives the text "null" when there is neither a parent fragment nor a context.
    return parentOrContext?.javaClass?.simpleName ?: "null"
}
