/*
 * Child-iteration extensions for ViewGroup: a live index-based iterator, a restartable sequence of
 * direct children, and a descendants sequence built on TreeIterator, with ViewDescendantsMapper
 * supplying each view's children.
 */
package app.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.children(): Sequence<View> =
    Sequence { childIterator() }

// Depth-first walk over all views below this group.
fun ViewGroup.descendants(): Sequence<View> {
    return Sequence { TreeIterator(children().iterator(), ViewDescendantsMapper::descendantsIterator) }
}

fun ViewGroup.childIterator(): Iterator<View> {
    return object : MutableIterator<View> {
        private var index: Int = 0

        /**
         * getChildAt returns null past the end, which is turned into an exception.
         */
        override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

        /**
         * Reads childCount on each call, so children added or removed during iteration are seen.
         */
        override fun hasNext(): Boolean = index < childCount

        /**
         * Steps the index back first, so the child that shifts into the freed slot comes next. For
         * example, after next returned child 1, remove deletes it and the following call returns
         * the former child 2.
         */
        override fun remove() = removeViewAt(--index)
    }
}
