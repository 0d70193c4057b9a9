/*
 * Shows one fixed block of text in a framed card of a recycler list. The text does not depend on
 * any item data, so binding adds nothing beyond what the superclass does.
 */
package ui.items

import android.view.View
import app.ui.list.ThemedCardHolder
import app.recycler.RecyclerItemBinder
import app.ui.binding.FramedTextBinding
import adapters.FlexibleItemAdapter as ItemAdapter
import com.evtevan.cities.R

/**
 * Changelog UI
 */
class NoticeDetailItem() : RecyclerItemBinder<NoticeDetailItem.NoticeDetailViewHolder>() {

    override fun bindPayloads(adapter: ItemAdapter, holder: NoticeDetailViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bindPayloads(adapter, holder, position, payloads)
    }

    override fun getLayoutRes()  = R.layout.framed_text

    /**
     * The hash comes from the class object and equals accepts any NoticeDetailItem. Any two
     * instances therefore count as the same item to the adapter.
     */
    override fun hashCode() = NoticeDetailItem::class.java.hashCode()

    override fun createViewHolder(rView: View, adapter: ItemAdapter): NoticeDetailViewHolder = NoticeDetailViewHolder(rView, adapter)

    override fun equals(other: Any?) = other is NoticeDetailItem

    /**
     * ViewHolder
     */
    class NoticeDetailViewHolder(rView: View, adapter: ItemAdapter): ThemedCardHolder(rView, adapter) {

        lateinit var binding: FramedTextBinding

        override fun bindViews(rootView: View) {
            binding = FramedTextBinding.bind(rootView)
            // The text is set once when the views are bound rather than on each bind, because it
            // is the same for every item. A recycled holder keeps it unchanged.
            binding.textView.text = "====================================\nOfficial notice detail\n* Official notice detail view\n* Deeplinks from links, post content, shortcuts\n\n====================================\nPaginated call for photo gallery\n* The photo gallery for pages is now using a paginated API call, content should stay the same\n\n====================================\nAddress workaround\n* AWS sometimes returns addresses with whitespaces where there shouldn't be any. This fix removes specific whitespaces\n* IF YOU ENCOUNTER ANY STREET NAMES STILL WITH WHITESPACES, PLEASE CONTACT ME\n\n====================================\nAdditional deeplinks\n* The support following deeplinks has been added and opens corresponding screens for links, post content, shortcuts\n* - Contact folder root\n* - Contact folder\n* - Contact detail\n* - File folder root\n* - File folder\n* - Photo album\n\n====================================\nUsing resized images\n* We now download resized images, that fit the device screen size. So instead of downloading the original image and resize it locally, we now download the resized image from AWS. This should improve image loading performance\n* IF YOU ENCOUNTER ANY CONTENT WHERE THE IMAGE IS MISSING/PIXELATED, PLEASE CONTACT ME\n"
        }

        /**
         * There is nothing to release on unbind, because the holder holds only the constant text.
         */
        override fun onUnbind() { }

    }

}
