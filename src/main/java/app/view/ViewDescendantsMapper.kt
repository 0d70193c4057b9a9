/*
 * Gives a view's direct-child iterator, or null for views that are not groups, which stops descent
 * at that view.
 */
package app.view

import android.view.View
import android.view.ViewGroup

object ViewDescendantsMapper {

    fun descendantsIterator(view: View?): Iterator<View>? {
        val viewGroup = (view as? ViewGroup)
        val children = viewGroup?.children()
        return children?.iterator()
    }
}
