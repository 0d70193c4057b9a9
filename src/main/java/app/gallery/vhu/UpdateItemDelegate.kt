/*
 * Shows one upload entry as a list row with a title, a spinner on its icon and an error line, and
 * reports the entry's id when the icon is tapped. The item wraps an UploadEntry and hands it to
 * its view holder on each payload bind, where the holder stores it and redraws the views. The
 * holder looks up its click listener from the adapter when clicks are bound. Change notices depend
 * on the entry's local uri or remote url, not on its title.
 */
package app.gallery.vhu

import android.view.View
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import app.extensions.setGone
import app.extensions.setVisible
import app.listing.UpdateType
import app.ui.binding.IconTextBinding
import connection.ConnectClickInterceptor
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.post.IdListener
import feed.post.SelectorProvider
import items.HolderItem as AbstractItem
import items.AdapterItem
import recycling.Recyclable

class UpdateItemDelegate(private val item: UploadEntry) : AbstractItem<UpdateItemDelegate.UpdateItemViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.icon_text

    fun getUpdateObject(): UploadEntry {
        return item
    }

    /** The entry this row shows. */
    val model: UploadEntry get() = item

    /**
     * Equality uses only the entry id, matching hashCode, so rows for the same upload count as one
     * item even when their state differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateItemDelegate) return false
        return item.id == other.item.id
    }

    override fun hashCode(): Int {
        return item.id.hashCode()
    }

    /**
     * This overload only calls the holder's refresh; the payload overload below is the one that
     * gives the holder its entry.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: UpdateItemViewHolder, position: Int) {
        holder.refresh()
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: UpdateItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.applyUpdate(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): UpdateItemViewHolder {
        return UpdateItemViewHolder(view, adapter)
    }

    // A change is only reported when the shown source (local uri or remote url) differs.
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        // Same-kind entries compare their uri or url. A kind change, for example FailedEntry to
        // UploadingEntry, makes the safe cast yield null, so the old uri differs whenever it is
        // non-null.
        if (newItem is UpdateItemDelegate) {
            return when (val entry = item) {
                is UploadEntry.LocalEntry.FailedEntry ->
                    entry.uri != (newItem.item as? UploadEntry.LocalEntry.FailedEntry)?.uri
                is UploadEntry.LocalEntry.UploadingEntry ->
                    entry.uri != (newItem.item as? UploadEntry.LocalEntry.UploadingEntry)?.uri
                is UploadEntry.RemoteEntry ->
                    entry.media.url != (newItem.item as? UploadEntry.RemoteEntry)?.media?.url
            }
        }
        // Rows of any other item type use the base rule.
        return super.shouldNotifyChange(newItem)
    }

    class UpdateItemViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
                                                             Recyclable,
                                                             ConnectClickInterceptor {

        private lateinit var binding: IconTextBinding

        /**
         * Set in applyUpdate, and read by updateViews and handleClick, so those need applyUpdate
         * to have run first.
         */
        private lateinit var item: UploadEntry

        private var clickListener: IdListener? = null

        override fun bindViews(view: View) {
            binding = IconTextBinding.bind(view)
        }

        override fun bindClickListener() {
            // Resolved each time clicks are bound. It is null when the adapter is not a
            // SelectorProvider, and then taps report nothing.
            clickListener = (adapter as? SelectorProvider)?.getSelector()
            binding.secondIcon.setOnClickListener { view -> handleClick(this, view) }
        }

        override fun onRecycled() {
            // no-op
        }

        /** Has the adapter bind this row again. */
        fun refresh() = refreshState()

        fun applyUpdate(updateObject: UploadEntry, payloads: MutableList<Any>) {
            item = updateObject
            // An empty payload list means a full bind, so the row redraws. Payloads other than
            // UPDATE or CHANGE are skipped, and each matching payload redraws once more.
            if (payloads.isEmpty()) {
                updateViews()
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        UpdateType.UPDATE,
                        AdapterPayload.CHANGE -> updateViews()
                    }
                }
            }
        }

        private fun updateViews() {
            binding.subtitleView.text = item.title
            // Every branch sets both the spinner and the error line, so a reused row keeps nothing
            // from the entry it showed before.
            when (val o = item) {
                is UploadEntry.LocalEntry.FailedEntry -> {
                    binding.secondIcon.hideLoading()
                    binding.tvError.let { view ->
                        view.text = o.reason.resolve(binding.root.context)
                        view.setVisible()
                    }
                }

                is UploadEntry.LocalEntry.UploadingEntry -> {
                    binding.secondIcon.showLoading()
                    binding.tvError.let { view -> view.setGone() }
                }
                is UploadEntry.RemoteEntry -> {
                    binding.secondIcon.hideLoading()
                    binding.tvError.let { view -> view.setGone() }
                }
            }
        }

        private fun handleClick(viewHolder: UpdateItemViewHolder, view: View) {
            // Reports the id of the entry stored by the latest applyUpdate, not the one shown when
            // the listener was set.
            viewHolder.clickListener?.onIdSelected(viewHolder.item.id)
        }
    }

}

/** The row's icon, which spins while the file uploads and is tapped to act on it. */
private val IconTextBinding.secondIcon get() = icon

/** The file's name. */
private val IconTextBinding.subtitleView get() = text
