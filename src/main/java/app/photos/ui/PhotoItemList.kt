/*
 * Adapter for photo lists that turns ImageV2 values into PhotoItem rows and exposes an optional
 * PostEditorOps through PostEditor, which each PhotoViewHolder reads in setupListeners.
 */
package app.photos.ui

import app.image.ImageV2
import app.image2.VhuImage
import app.support.PostEditor
import app.support.PostEditorOps
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class PhotoItemList(
    items: MutableList<AbstractFlexibleItem<*>> = mutableListOf(),
    itemHandler: Any? = null,
    term: Boolean = false
) : FlexibleAdapter<AbstractFlexibleItem<*>>(items, itemHandler, term), PostEditor {

    private var listener: PostEditorOps? = null

    fun setListener(listener: PostEditorOps?) {
        this.listener = listener
    }

    override fun getPostEditorOps(): PostEditorOps? = listener

    fun addItems(items: List<ImageV2>) {
        // updateDataSet replaces the whole list rather than appending, so an empty input clears
        // it.
        items.map { PhotoItem(VhuImage(it)) }
            .let { updateDataSet(it) }
    }
}
