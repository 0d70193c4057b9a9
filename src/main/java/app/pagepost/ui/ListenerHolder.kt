package app.pagepost.ui

/**
 * A dialog that holds the listener it reports to (T) as a property, with V the type of its view
 * model (Void where it has none).
 */
interface ListenerHolder<T, V> {

    var listener: T

    val viewModel: V
}
