/*
 * Shows one upload progress row. VhuDelegate is the list item for an UpdateObject and inflates the
 * floating_progress layout, and VhuViewHolder binds the two progress bars in that layout. On bind
 * the in-row bar is shown and the floating one is hidden. On an empty bind the holder is reset
 * through ViewHolderUtils.
 */
package app.gallery.vhu

import android.view.View
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.binding.FloatingProgressBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import recycling.ViewHolderUtils
import share.UpdateObject
import adapters.FlexibleItemAdapter as ItemAdapter
import items.HolderItem as AbstractItem
import items.AdapterItem

class VhuDelegate(private val vhu: UpdateObject) :
    AbstractItem<VhuDelegate.VhuViewHolder>() {

    override fun bindViewHolder(
        adapter: ItemAdapter, holder: VhuViewHolder, position: Int, payloads: List<Any?>
    ) {
        holder.bindProgress(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): VhuViewHolder {
        return VhuViewHolder(view, adapter)
    }

    override fun bindEmptyViewHolder(adapter: ItemAdapter, holder: VhuViewHolder, position: Int) {
        holder.resetProgress()
    }

    override fun getLayoutRes(): Int = R.layout.floating_progress

    /**
     * Equality depends on the class alone, so any two VhuDelegate instances are equal and share
     * one hash code whatever update they hold. A change of content is detected instead by
     * shouldNotifyChange comparing ids.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else !(javaClass != other?.javaClass)
    }

    override fun hashCode(): Int = javaClass.hashCode()

    // For another delegate of this type, true when the update ids differ
    override fun shouldNotifyChange(item: AdapterItem?): Boolean {
        return if (item is VhuDelegate) vhu.id != item.vhu.id
        else super.shouldNotifyChange(item)
    }

    class VhuViewHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        /**
         * Set in bindViews, and reading it before then throws because the property is lateinit.
         */
        private lateinit var binding: FloatingProgressBinding

        override fun bindViews(view: View) {
            binding = FloatingProgressBinding.bind(view)
        }

        override fun onRecycled() {
        }

        fun resetProgress() = ViewHolderUtils.reset(this)

        fun bindProgress(updateObject: UpdateObject, payloads: List<Any?>) {
            binding.pbNormal.setVisible()
            binding.pbFloating.setGone()
        }
    }
}

/** The progress bar shown in the row. */
private val FloatingProgressBinding.pbNormal get() = progress

/** The progress bar that floats over the row. */
private val FloatingProgressBinding.pbFloating get() = floatingProgress
