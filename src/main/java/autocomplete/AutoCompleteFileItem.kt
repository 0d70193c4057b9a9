/*
 * Turns one file search row into an autocomplete entry that shares its layout resource with the
 * file-folder entry. bindViewHolder gives the row and payloads to FileViewHolder.updateItem, which
 * saves the row and draws the row's own icon resource, its title and its description. Taps on the
 * root view forward the row's file to the adapter's listener when one is available. equals and
 * hashCode rest on the file id alone.
 */
package autocomplete

import recycling.Recyclable
import app.ui.binding.ConstraintOnlyRootBinding
import app.ui.binding.IconTextBinding7
import app.ui.images.loadResource
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recentsearch.items.RecentFileItem
import search2.FileRow
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class AutoCompleteFileItem(private val item: FileRow) : AbstractItem<AutoCompleteFileItem.FileViewHolder>() {

    override fun bindViewHolder(
            adapter: ItemAdapter,
            holder: FileViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FileViewHolder {
        return FileViewHolder(view, adapter)
    }

    /**
     * Same layout resource as AutoCompleteFileFolderItem; both holders read the icon, valueView
     * and titleView fields through IconTextBinding7.
     */
    override fun getLayoutRes(): Int {
        return R.layout.autocomplete_file_0186
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoCompleteFileItem

        // Two entries for the same file id are equal even if their titles or icons differ.
        if (item.file.id != other.item.file.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.file.id.hashCode()
        return result
    }

    /**
     * Against a RecentFileItem, a title that differs from that item's name means the view should
     * be told of a change; other item types use the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return when (newItem) {
            is RecentFileItem -> item.title != newItem.vhu.name
            else -> {
                super.shouldNotifyChange(newItem)
            }
        }
    }

    class FileViewHolder(itemView: View, adapter: ItemAdapter) :
            AbstractThemedImageLoaderViewHolder(itemView, adapter), Recyclable {

        private lateinit var binding: ConstraintOnlyRootBinding
        private lateinit var contentBinding: IconTextBinding7
        private lateinit var item: FileRow
        private var listener: ArticleClickListener? = null

        private fun onItemClick(holder: FileViewHolder, view: View) {
            holder.let {
                it.listener?.onAutoCompleteClicked(it.item.file)
            }
        }

        override fun bindViews(view: View) {
            binding = ConstraintOnlyRootBinding.bind(view)
            contentBinding = IconTextBinding7.bind(binding.root)
        }

        /**
         * Nothing is cleared on recycle; the stored row and listener remain until updateItem or
         * setupListeners replace them.
         */
        override fun onRecycled() {

        }

        override fun setupListeners() {
            // The click listener is only available when the adapter provides one
            listener = adapter.takeIf { it is ArticleListenerProvider }?.let {
                (it as ArticleListenerProvider).pageListener
            }
            binding.root.setOnClickListener { onItemClick(this@FileViewHolder, it) }
        }

        /**
         * Unlike the event and folder entries, the icon comes from the row's iconRes, so it can
         * differ from file to file.
         */
        private fun bindContent() {
            contentBinding.icon.loadResource(item.iconRes)
            contentBinding.valueView.text = item.title
            contentBinding.titleView.text = item.describe(binding.root.context)
        }

        /**
         * The row is swapped in first so a later tap reports this file. Without payloads the
         * content is bound in full, and with payloads only CHANGE entries rebind.
         */
        fun updateItem(updateObject: FileRow, payloads: List<Any>) {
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
