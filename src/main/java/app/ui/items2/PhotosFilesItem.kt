/*
 * Shows a post card with a relative creation time, a description, a photo gallery and a list of
 * file rows. The file rows are not children of the RecyclerView. Instead, bindFiles borrows
 * row_file holders from the RecyclerView's shared recycled view pool, or creates them, adds them
 * to a LinearLayout and records them in fileViewsByGroup. When the item is unbound,
 * recycleFileViews detaches those holders and returns them to the pool. Item identity depends on
 * the post slug. Clicks on the card or on any photo go to the ItemCallbacks that the adapter
 * provides.
 */
package app.ui.items2

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import callbacks.ItemCallbacks
import app.ui.model.ModelItem
import connection.ConnectClickInterceptor
import items.AbstractItem
import recycling.Recyclable
import recycling.ViewHolderUtils
import com.evtevan.cities.R
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.config.RelativeTimes
import app.cities.sections.FileViewHolder
import app.content.ContentItem
import app.content.ItemEntity
import app.image.ImageV2
import app.ui.binding.CardHeaderBinding
import app.ui.binding.PhotoGalleryBinding
import app.ui.images.ImageClickListener
import app.vhu.VhuSmallPost
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.TextView
import graphics.utils.dpToPx
import app.ui.items2.PhotosFilesItem.PhotosFilesViewHolder

class PhotosFilesItem(override val vhu: VhuSmallPost) : AbstractItem<PhotosFilesViewHolder>(), ModelItem<VhuSmallPost> {
    override fun getLayoutRes(): Int = R.layout.row_photos_files

    override fun bindViewHolder(adapter: ItemAdapter, holder: PhotosFilesViewHolder, position: Int, payloads: List<Any>) {
        bind(adapter, holder as PhotosFilesViewHolder, position, payloads)
    }

    fun bind(adapter: ItemAdapter, holder: PhotosFilesViewHolder, position: Int, payloads: List<Any>) {
        holder.bindItem(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter) = PhotosFilesViewHolder(view, adapter)

    /**
     * On unbind the borrowed file rows go back to the shared pool, so other items can reuse them.
     */
    override fun unbindViewHolder(adapter: ItemAdapter, holder: PhotosFilesViewHolder, position: Int) {
        bind(adapter, holder as PhotosFilesViewHolder, position)
    }

    fun bind(adapter: ItemAdapter, holder: PhotosFilesViewHolder, position: Int) {
        holder.recycleFileViews()
    }

    /**
     * Two items are the same when their posts share a slug, and hashCode uses the slug too, so it
     * stays consistent with equality.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PhotosFilesItem -> false
        vhu.slug != other.vhu.slug -> false
        else -> true
    }

    override fun hashCode(): Int = PhotosFilesItem::class.java.hashCode() + vhu.slug.hashCode()

    // both cases fall back to the default comparison
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean = when (newItem) {
        is PhotosFilesItem -> super.shouldNotifyChange(newItem)
        else -> super.shouldNotifyChange(newItem)
    }


    class PhotosFilesViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {
        private lateinit var item: VhuSmallPost
        private lateinit var binding: CardHeaderBinding
        private lateinit var contentBinding: PhotoGalleryBinding
        private var presenter: ItemCallbacks? = null
        /**
         * Maps each container to the file-row holders placed in it, so recycleFileViews can detach
         * them and return them to the pool. The map is emptied after each return.
         */
        private val fileViewsByGroup: MutableMap<ViewGroup, MutableList<RecyclerView.ViewHolder>> = mutableMapOf()

        override fun bindViews(view: View) {
            binding = CardHeaderBinding.bind(view)

            contentBinding = PhotoGalleryBinding.bind(binding.header)

            run {
                val params: ViewGroup.LayoutParams = contentBinding.vScrim.layoutParams
                // The scrim height is fixed at 30 dp regardless of the layout's value.
                params.height = 30.dpToPx()
                contentBinding.vScrim.layoutParams = params
            }
            binding.root.doOnPreDraw { applyWidth() }
        }

        /**
         * Adds the holder to the container's list and creates that list the first time the
         * container appears.
         */
        private fun MutableMap<ViewGroup, MutableList<RecyclerView.ViewHolder>>.addToGroup(group: ViewGroup, holder: RecyclerView.ViewHolder) {
            val list = this@addToGroup[group] ?: ArrayList()
            list.add(holder)
            this@addToGroup[group] = list
        }

        override fun setupListeners() {
            // Callbacks exist only when the adapter implements ItemWithLinkHost. Otherwise
            // presenter stays null and clicks do nothing.
            presenter = (adapter as? ItemWithLinkHost)?.itemCallbacks
            binding.root.setOnClickListener(::onItemClicked)
            contentBinding.countText.setPropagateLinkMovementMethod(false)
            // A photo click behaves like a card click: the clicked image and the image list are
            // not passed on.
            contentBinding.photos.imageClickListener = object : ImageClickListener {
                override fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    presenter?.onItemClick(item.id, item.slug, item.toSmallPost())
                }
            }
        }

        private fun onItemClicked(view: View) {
            presenter?.onItemClick(item.id, item.slug, item.toSmallPost())
        }

        private fun applyWidth() {
            val layoutParams = binding.root.layoutParams
            layoutParams.width = (adapter.recyclerView.measuredWidth * 0.75f).toInt()
            binding.root.layoutParams = layoutParams
        }

        fun bindItem(updateObject: VhuSmallPost, payloads: List<Any>) {
            item = updateObject
            // The description may use unlimited lines when the post has neither files nor photos;
            // otherwise it is capped at 4 lines.
            contentBinding.countText.maxLines = if (item.post.files.isEmpty() && item.post.photos.isEmpty()) Int.MAX_VALUE else 4
            // File rows are rebuilt on every bind, including partial binds that carry payloads.
            bindFiles()

            when {
                // The time, description and photos are set only on a full bind, which is one with
                // no payloads.
                payloads.isEmpty() -> {
                    binding.titleText.text = RelativeTimes.formatRelative(item.post.createdAt, binding.root.context)
                    contentBinding.countText.setTextOrHide(item.post.description)
                    contentBinding.photos.setPhotos(item.post.photos)
                }
                else -> for (payload in payloads) {
                }
            }
        }

        private fun bindFiles() {
            contentBinding.llFiles.removeAllViews()
            // Only FileEntity items become rows; other entity types are skipped.
            val files = item.post.items
                    .filterIsInstance<ItemEntity.FileEntity>()
            files.forEachIndexed { index, fileItem ->
                        var viewHolder = adapter.recyclerView.recycledViewPool.getRecycledView(R.layout.row_file)
                        if (viewHolder == null) {
                            viewHolder = createFileView(contentBinding.llFiles)
                        }
                        viewHolder.itemView.run {
                            val params = layoutParams as LinearLayout.LayoutParams
                            params.marginStart = 8.dpToPx()
                            params.marginEnd = 8.dpToPx()
                            params.topMargin = 8.dpToPx()
                            // Every row gets 8 dp margins on the start, end and top, and only the
                            // last row gets a 16 dp bottom margin. With 3 files, rows 0 and 1 get
                            // 0 and row 2 gets 16 dp.
                            params.bottomMargin = if (index == files.lastIndex) 16.dpToPx() else 0
                            layoutParams = params
                        }
                        (viewHolder as? FileViewHolder)?.let { fileViewHolder ->
                            fileViewHolder.bind(fileItem.file, themeV2)
                            fileViewHolder.itemView.findViewById<TextView>(R.id.title)?.run {
                                maxLines = 2
                                ellipsize = TextUtils.TruncateAt.END
                            }
                        }
                        // The holder is recorded before it is attached, so recycleFileViews can
                        // later find and return it.
                        fileViewsByGroup.addToGroup(contentBinding.llFiles, viewHolder)
                        // Appending at childCount keeps the rows in the same order as the files.
                        contentBinding.llFiles.addView(viewHolder.itemView, contentBinding.llFiles.childCount)
                    }
        }

        private fun createFileView(parent: ViewGroup): RecyclerView.ViewHolder {
            return adapter.createHolder(parent, R.layout.row_file)
        }

        override fun onRecycled() {
        }

        fun recycleFileViews() {
            run {
                ViewHolderUtils.recycle(this)
            }
            // removeViewInLayout detaches each row without requesting a layout pass, and each
            // holder then goes back into the pool for reuse.
            fileViewsByGroup.forEach { (group: ViewGroup, views: MutableList<RecyclerView.ViewHolder>) ->
                views.forEach { viewHolder ->
                    group.removeViewInLayout(viewHolder.itemView)
                    adapter.recyclerView.recycledViewPool.putRecycledView(viewHolder)
                }
            }
            // Clearing the map prevents the same holders from being returned to the pool twice.
            fileViewsByGroup.clear()
        }
    }
}
