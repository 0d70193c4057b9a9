/*
 * Shows a page entry as a photo with the page name and reports taps, by page id, to a
 * SelectProfileListener obtained from a ProfileListenerHost adapter. Each bind stores the
 * PageEntry in the holder and draws the image and name only on a full bind. Unbinding hands the
 * holder to ViewHolderUtils.
 */
package app.cities.sections

import android.view.View
import app.page.PageEntry
import app.pages.validation.ProfileListenerHost
import app.pages.validation.SelectProfileListener
import app.ui.binding.PhotoTextBinding2
import app.ui.images.loadImageV2
import recycling.Recyclable
import recycling.ViewHolderUtils
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class PhotoItem(
    private val vhu: PageEntry
) : AbstractFlexibleItem<PhotoItem.ViewHolder>() {

    override fun getLayoutRes() = R.layout.item_photo_text

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(vhu, payloads)
    }

    /**
     * Releases the holder through ViewHolderUtils.recycle when the adapter unbinds it.
     */
    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int) {
        holder.unbind()
    }

    /**
     * Identity is the page id alone, so two entries with the same id count as the same item even
     * when their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PhotoItem) return false

        if (vhu.pageId != other.vhu.pageId) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.pageId.hashCode()
    }

    /**
     * Against another PhotoItem, only a changed page name asks for a rebind; a new image under the
     * same name does not redraw.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        if (newItem is PhotoItem) {
            return vhu.pageName != newItem.vhu.pageName
        }
        return super.shouldNotifyChange(newItem)
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: PhotoTextBinding2

        /**
         * Stored on every bind, so a click reports the id of the entry now shown.
         */
        private lateinit var item: PageEntry

        /**
         * Null when the adapter is not a ProfileListenerHost, and then clicks do nothing.
         */
        private var listener: SelectProfileListener? = null

        override fun onRecycled() {
            // Gives the row a fresh background each time the holder is recycled.
            binding.root.background = createBackgroundDrawable()
        }

        override fun bindViews(view: View) {
            binding = PhotoTextBinding2.bind(view)
        }

        override fun setupListeners() {
            listener = (adapter as? ProfileListenerHost)?.getSelectProfileListener()

            binding.root.setOnClickListener { onItemClicked(this) }
        }

        fun unbind() {
            ViewHolderUtils.recycle(this)
        }

        fun updateItem(updateObject: PageEntry, payloads: List<Any>) {
            item = updateObject

            // Payload binds only update the stored entry; the photo and title are redrawn on full
            // binds alone.
            if (payloads.isEmpty()) {
                binding.photo.loadImageV2(item.image)

                binding.titleView.text = item.pageName
            }
        }

        private fun onItemClicked(holder: ViewHolder) {
            listener?.onProfileSelected(holder.item.pageId)
        }
    }
}
