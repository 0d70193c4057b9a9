/*
 * Renders an OfficialPostItem as a feed card with summary text, a photo gallery of its reactions
 * and one row per file attachment. PostItem compares by its wrapped post and leaves binding to
 * PostViewHolder. The holder binds two view bindings on the same root and sends clicks on the card
 * and its images to the adapter's ItemCallbacks. It also rebuilds the attachment rows in llFiles
 * on every bind. Those rows are nested view holders taken from the root adapter's shared
 * RecycledViewPool, or created when the pool has none. They are tracked in fileViewsByGroup so
 * that recycleViews can detach them and return them to the pool.
 */
package app.adapter.media

import items.AbstractItem
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import adapters.rootAdapter
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.cities.sections.FileViewHolder
import app.content.ContentBlock
import app.image.ImageV2
import app.ui.binding.PhotoGalleryBinding
import app.ui.binding.RoundedRootBinding
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import connection.ConnectClickInterceptor
import app.ui.holder.HolderDefaults
import app.ui.images.ImageClickListener
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.TextView
import feed.model.OfficialPostItem
import feed.model.status
import graphics.utils.dpToPx

class PostItem(vhu: OfficialPostItem) : AbstractItem<PostItem.PostViewHolder>() {

    val item: OfficialPostItem = vhu

    override fun getLayoutRes(): Int = R.layout.item_feed_post_2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PostItem) return false

        if (item != other.item) return false

        return true
    }

    /**
     * The hash combines the class hash with the post's hash, matching equals, which compares the
     * post.
     */
    override fun hashCode(): Int = PostItem::class.java.hashCode() + item.hashCode()

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean = super.shouldNotifyChange(newItem)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: PostViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): PostViewHolder =
        PostViewHolder(view, adapter)

    override fun unbindViewHolder(adapter: ItemAdapter, holder: PostViewHolder, position: Int) {
        holder.recycleViews()
    }


    class PostViewHolder(view: View, itemAdapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, itemAdapter), Recyclable, ConnectClickInterceptor {

        private lateinit var binding: RoundedRootBinding
        private lateinit var contentBinding: PhotoGalleryBinding
        /**
         * Holds the nested attachment holders for each parent layout. renderFiles fills it, and
         * recycleViews empties it after returning each holder to the pool.
         */
        private val fileViewsByGroup =
            mutableMapOf<ViewGroup, MutableList<ViewHolder>>()

        private lateinit var item: OfficialPostItem
        private var listener: ItemCallbacks? = null

        override fun bindViews(view: View) {
            binding = RoundedRootBinding.bind(view)
            contentBinding = PhotoGalleryBinding.bind(binding.root)

            // The scrim height is fixed at 60dp once, when the views are bound.
            val params = contentBinding.vScrim.layoutParams
            params.height = dpToPx(60)
            contentBinding.vScrim.layoutParams = params
        }

        override fun isEditable(): Boolean = HolderDefaults.isEditable(this)

        override fun setupListeners() {
            listener = (adapter as? ItemWithLinkHost)?.itemCallbacks
            // The card and any gallery image report the same click: the post's type id, name and
            // payload. Without an ItemWithLinkHost adapter the listener is null and these clicks
            // do nothing.
            binding.root.setOnClickListener {
                listener?.onItemClick(
                    item.type.id,
                    item.name,
                    item.payload
                )
            }
            contentBinding.countText.setPropagateLinkMovementMethod(false)
            contentBinding.photos.setImageClickListener(object: ImageClickListener {
                override fun onImageClick(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    listener?.onItemClick(item.type.id, item.name, item.payload)
                }
            })
        }

        override fun onRecycled() {

        }

        override fun isSelectable(): Boolean = HolderDefaults.isSelectable(this)

        fun recycleViews() {
            ViewHolderUtils.recycle(this)
            // removeViewInLayout detaches each row without requesting a layout before its holder
            // goes back to the shared pool, where any other holder can take it. The map is cleared
            // so the same holder is not returned twice.
            fileViewsByGroup.forEach { (group, holders) ->
                holders.forEach { holder ->
                    group.removeViewInLayout(holder.itemView)
                    adapter.rootAdapter.recycledViewPool.putRecycledView(holder)
                }
            }
            fileViewsByGroup.clear()
        }

        private fun createFileView(group: ViewGroup): ViewHolder {
            // Used only when the pool has no item_media_link holder, with llFiles as the parent.
            return adapter.onCreateViewHolder(group, R.layout.item_media_link)
        }

        // File rows are taken from the shared view pool and handed back in recycleViews()
        private fun renderFiles() {
            // llFiles is cleared first, so each bind shows only the current attachments.
            contentBinding.llFiles.removeAllViews()
            // Only ContentBlock.Attachment entries of the status payload become rows, in payload
            // order.
            item.status.payload.filterIsInstance<ContentBlock.Attachment>().apply {
                forEachIndexed { index, fileItem ->
                    val view =
                        adapter.rootAdapter.recycledViewPool.getRecycledView(R.layout.item_media_link)
                            ?: createFileView(contentBinding.llFiles)

                    val params = view.itemView.layoutParams as LinearLayout.LayoutParams
                    params.marginStart = dpToPx(8)
                    params.marginEnd = dpToPx(8)
                    params.topMargin = dpToPx(8)
                    // Example: three attachments each get an 8dp top margin and bottom margins of
                    // 0, 0 and 16dp, so only the last row adds space below the list.
                    params.bottomMargin =
                        if (index == lastIndex) {
                            dpToPx(16)
                        } else {
                            0
                        }
                    view.itemView.layoutParams = params

                    (view as? FileViewHolder)?.bind(
                        fileItem.file,
                        themeV2
                    )
                    (view as? FileViewHolder)?.itemView?.findViewById<TextView>(R.id.file_title)
                        ?.apply {
                            maxLines = 2
                            ellipsize = TextUtils.TruncateAt.END
                        }
                    // The row is recorded before it is added, so recycleViews can find it later.
                    fileViewsByGroup.addToGroup(contentBinding.llFiles, view)

                    // Inserting at childCount appends the row after those already added in this
                    // pass.
                    contentBinding.llFiles.addView(
                        view.itemView,
                        contentBinding.llFiles.childCount
                    )
                }
            }
        }

        private fun MutableMap<ViewGroup, MutableList<ViewHolder>>.addToGroup(
            group: ViewGroup,
            viewHolder: ViewHolder
        ) {
            // The list is created on first use for a group and written back, so the holders for
            // one group build up in insertion order.
            val holders = get(group) ?: mutableListOf()
            holders.add(viewHolder)
            set(group, holders)
        }

        fun bindItem(updateObject: OfficialPostItem, payloads: List<Any>) {
            item = updateObject
            // A post with no comments and no reactions shows its full text, and any other post is
            // cut to 4 lines. This runs before the payload check, so binds with payloads update it
            // too.
            val isPostEmpty = item.comments.isEmpty() && item.reactions.isEmpty()
            contentBinding.countText.maxLines = when (isPostEmpty) {
                true -> Int.MAX_VALUE
                false -> 4
            }

            // Attachment rows are rebuilt on every bind, including binds that carry payloads.
            renderFiles()

            if (payloads.isEmpty()) {
                // Summary text and photos are set only on full binds.
                contentBinding.countText.setTextOrHide(item.summary)
                contentBinding.photos.setPhotos(item.reactions)
            } else {
                payloads.forEach {

                }
            }
        }
    }
}
