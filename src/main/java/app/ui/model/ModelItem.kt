package app.ui.model

/**
 * A list item that carries the model it shows. The items name the model model, item or vhu: an
 * implementer overrides one of them, and the others read it.
 */
interface ModelItem<T> {

    val model: T get() = item

    val item: T get() = vhu

    val vhu: T get() = model
}
