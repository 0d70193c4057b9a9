/*
 * Wraps one VhuArticleFile as an icon row whose holder shows the file name and styles the card
 * from the file's own position. A tap on the row sends the bound file to the FeedListener taken
 * from the adapter. Any two TextItems compare equal, so change detection rests on
 * shouldNotifyChange, which compares file name, file URL and position.
 */
package app.feed.items

import recycling.Recyclable
import recycling.ViewHolderUtils
import connection.ConnectClickInterceptor
import app.article2.VhuArticleFile
import app.ui.binding.IconRowBinding
import app.ui.list.ThemedCardHolder
import app.ui.list.applyCardStyle
import com.evtevan.cities.R
import android.view.View
import listeners.FeedListener
import listeners.FeedListenerProvider
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class TextItem(vhu: VhuArticleFile) : AbstractItem<TextItem.TextViewHolder>() {

    private val item: VhuArticleFile = vhu

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: TextViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): TextViewHolder =
        TextViewHolder(view, adapter)

    fun bindHolder(adapter: ItemAdapter, holder: TextViewHolder, position: Int) {
        holder.bindDefault()
    }

    override fun getLayoutRes(): Int = R.layout.news_card_icon_row

    /**
     * Every TextItem equals every other one, whatever file it holds, and hashCode uses the class
     * so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextItem) return false
        return true
    }

    override fun hashCode(): Int = TextItem::class.java.hashCode()

    class TextViewHolder(view: View, adapter: ItemAdapter) : ThemedCardHolder(
        view, adapter
    ), Recyclable, ConnectClickInterceptor {

        private lateinit var item: VhuArticleFile
        private lateinit var binding: IconRowBinding
        private var listener: FeedListener? = null

        override fun bindViews(view: View) {
            binding = IconRowBinding.bind(view)
        }

        override fun setupListeners() {
            // Stays null when the adapter is not a FeedListenerProvider, and row taps then report
            // nothing.
            listener = (adapter as? FeedListenerProvider)?.listener
            binding.rowLayout.setOnClickListener { onRootClick(this, it) }
        }

        private fun onRootClick(holder: TextViewHolder, view: View) {
            holder.listener?.onFileClick(holder.item.file)
        }

        fun bindDefault() {
            ViewHolderUtils.recycle(this)
        }

        override fun onRecycled() {}

        fun bindItem(updateObject: VhuArticleFile, payloads: List<Any?>) {
            item = updateObject
            // Runs before the payload check, so a partial bind still restyles the card when only
            // the position changed.
            applyCardStyle(item.position)

            if (payloads.isEmpty()) {
                binding.labelText.setText(item.fileName)
            }
        }
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is TextItem) {
            val name = item.fileName
            val name2 = newItem.item.fileName
            // Position is compared because bindItem styles the card from it. For example, the same
            // name and URL with a different position value returns true.
            return name != name2 || item.file.url != newItem.item.file.url || item.position != newItem.item.position
        }
        return super.shouldNotifyChange(newItem)
    }
}
