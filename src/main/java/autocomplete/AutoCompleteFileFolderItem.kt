/*
 * Shows one file-or-folder search row as an autocomplete entry, using the autocomplete file
 * layout. bindViewHolder routes the row and its payloads into FileFolderViewHolder.updateItem,
 * which keeps the row and draws a folder icon, the row's name and its description. A tap on the
 * root view passes the row's fileFolder to the adapter's ArticleClickListener if the adapter is an
 * ArticleListenerProvider, and does nothing otherwise. Item identity is the fileFolder id.
 */
package autocomplete

import recycling.Recyclable
import app.ui.binding.ContainerLayoutBinding
import app.ui.binding.IconTextBinding7
import app.ui.images.loadResource
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recentsearch.items.RecentFileFolderItem
import search2.FileFolderRow
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class AutoCompleteFileFolderItem(private val item: FileFolderRow) : AbstractItem<AutoCompleteFileFolderItem.FileFolderViewHolder>() {

    override fun bindViewHolder(
            adapter: ItemAdapter,
            holder: FileFolderViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FileFolderViewHolder {
        return FileFolderViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.autocomplete_file_0186
    }

    /**
     * Equality ignores the name and compares only the fileFolder ids of two items of exactly this
     * class, in line with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoCompleteFileFolderItem

        if (item.fileFolder.id != other.item.fileFolder.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.fileFolder.id.hashCode()
        return result
    }

    /**
     * For a RecentFileFolderItem the decision is a plain name comparison: names A and A give
     * false, A and B give true. Any other item type goes to the base class.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return when (newItem) {
            is RecentFileFolderItem -> item.name != newItem.vhu.name
            else -> {
                super.shouldNotifyChange(newItem)
            }
        }
    }

    class FileFolderViewHolder(itemView: View, adapter: ItemAdapter) :
            AbstractThemedImageLoaderViewHolder(itemView, adapter), Recyclable {

        private lateinit var binding: ContainerLayoutBinding
        private lateinit var contentBinding: IconTextBinding7
        private lateinit var item: FileFolderRow
        private var listener: ArticleClickListener? = null

        /**
         * Uses the holder's own fields rather than the clicked view, so the fileFolder reported is
         * whatever row updateItem stored last.
         */
        private fun onItemClick(holder: FileFolderViewHolder, view: View) {
            holder.let {
                it.listener?.onAutoCompleteClicked(it.item.fileFolder)
            }
        }

        override fun bindViews(view: View) {
            binding = ContainerLayoutBinding.bind(view)
            // The root binding has to exist before this line, because the content binding is
            // created from binding.root.
            contentBinding = IconTextBinding7.bind(binding.root)
        }

        override fun onRecycled() {
        }

        override fun setupListeners() {
            // The click listener is only available when the adapter provides one
            listener = adapter.takeIf { it is ArticleListenerProvider }?.let {
                (it as ArticleListenerProvider).pageListener
            }
            binding.root.setOnClickListener { onItemClick(this@FileFolderViewHolder, it) }
        }

        private fun bindContent() {
            contentBinding.icon.loadResource(R.drawable.ic_folder)
            contentBinding.valueView.text = item.name
            contentBinding.titleView.text = item.describe(binding.root.context)
        }

        /**
         * The row is replaced first, even when no rebind follows. Without payloads the content is
         * bound in full; with payloads only CHANGE entries rebind, once per entry.
         */
        fun updateItem(updateObject: FileFolderRow, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                payloads.forEach {
                    when (it) {
                        AdapterPayload.CHANGE -> {
                            bindContent()
                        }
                    }
                }
            }
        }

    }

}
