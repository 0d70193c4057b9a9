/*
 * Lazily yields a view and then, for groups, each of its descendants.
 */
package app.view

import android.view.View
import android.view.ViewGroup

/** Walk view tree. */
fun View.walk(): Sequence<View> = sequence {
    yield(this@walk)

    if (this@walk is ViewGroup) {
        yieldAll(this@walk.descendants())
    }
}
