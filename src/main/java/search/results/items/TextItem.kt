/*
 * Wraps a ticket search result as a list item shown in a badge layout. bind casts the item and
 * forwards it to bindUpdate, which on a full bind (empty payloads) shows the ticket's file name, a
 * label for the file's type and the localised price; non-empty payloads leave the views unchanged.
 */
package search.results.items

import app.config.MimeTypes
import app.ui.binding.BadgeItemBinding
import search2.SearchResult
import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View

class TextItem(private val vhu: SearchResult.Ticket) :
    ResultItem() {

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): TextItemViewHolder {
        return TextItemViewHolder(
            view,
            adapter
        )
    }

    override val content = vhu

    override fun getLayoutRes() = R.layout.badge_item

    class TextItemViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<SearchResult.Ticket>(view, adapter) {

        private lateinit var binding: BadgeItemBinding

        override fun bind(item: Any, payloads: List<Any>) {
            // The cast throws ClassCastException for any item that is not a SearchResult.Ticket;
            // after it, item is smart-cast for the call below.
            item as SearchResult.Ticket
            bindUpdate(item, payloads)
        }

        override fun initViews(view: View) {
            // binding is lateinit, so this must run before bindUpdate reads it.
            binding = BadgeItemBinding.bind(view)
        }

        fun bindUpdate(updateObject: SearchResult.Ticket, payloads: List<Any?>) {
            // Stored first because the lines below read item rather than updateObject.
            item = updateObject
            // Use empty payloads to check for initial binding
            if (payloads.isEmpty()) {
                binding.subtitleText.text = item.fileInfo.fileName
                // The exact PDF mime type is tested before the image base-type match, the first
                // matching branch wins, and any other type falls through to the generic file
                // label.
                binding.countText.text = when {
                    item.fileInfo.mimeFileType == MimeTypes.INSTANCE.pdfMime  -> binding.root.context.getString(R.string.text_document)
                    item.fileInfo.fileType.baseType == MimeTypes.INSTANCE.imageMime.baseType -> binding.root.context.getString(R.string.image)
                    else -> binding.root.context.getString(R.string.file)
                }
                binding.titleText.text = item.price.getLocalisedPrice()
            } else {
                payloads.forEach {
                }
            }
        }
    }
}
