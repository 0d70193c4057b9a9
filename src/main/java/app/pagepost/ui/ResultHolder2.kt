package app.pagepost.ui

/**
 * A screen that holds a result of type T, such as the listener it reports to, as a property, with
 * V the type of the value it hands back (Void where it hands back none). ResultClearer clears it as
 * it clears a [ResultHolder].
 */
interface ResultHolder2<T, V> {

    var result: T

    val noValue: V
}
