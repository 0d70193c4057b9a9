/*
 * Shows one media preview as a gallery list item: the image, its aspect ratio and a status overlay
 * with edit, progress, retry and error views chosen by the kind of PreviewSource. The item takes
 * its identity from the model id and decides on a rebind by comparing one field per preview kind.
 * Binding passes the model and payloads to MediaViewHolder, which stores the model in item. Click
 * handlers, layout, status and image loading all read item, so updatePendingInternal must set it
 * before any of them run.
 */
package app.gallery.vhu

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.setGone
import app.extensions.setVisible
import app.listing.UpdateType
import app.theme.ThemeColors
import app.ui.binding.FloatingOverlayBinding
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.post.DelegateProvider
import feed.post.ItemEventListener
import graphics.utils.dpToPxAsFloat
import recycling.Recyclable
import connection.ConnectClickInterceptor
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import adapters.totalItemCount
import items.AbstractItem
import items.AdapterItem

class MediaItemDelegate(val model: PreviewSource) : AbstractItem<MediaItemDelegate.MediaViewHolder>() {

    /**
     * Model
     */

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        // Each kind compares one field with the new model cast to the same kind; if the new model
        // is another kind the cast gives null, so any non-null field counts as a change, e.g. an
        // UploadingPreview replaced by a FailedPreview with the same uri returns true.
        return if (newItem is MediaItemDelegate) when (model) {
            is PreviewSource.LocalPreview.EditedPreview -> model.upload.media.url != (newItem.model as? PreviewSource.LocalPreview.EditedPreview)?.upload?.media?.url
            is PreviewSource.LocalPreview.FailedPreview -> model.localUri != (newItem.model as? PreviewSource.LocalPreview.FailedPreview)?.localUri
            is PreviewSource.RemotePreview -> model.description != (newItem.model as? PreviewSource.RemotePreview)?.description
            is PreviewSource.LocalPreview.UploadingPreview -> model.localUri != (newItem.model as? PreviewSource.LocalPreview.UploadingPreview)?.localUri
        }
        else super.shouldNotifyChange(newItem)
    }

    /**
     * Behaviour
     */

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItemDelegate) return false
        // Only the id decides equality, so a preview that changes kind keeps its identity and is
        // rebound rather than replaced; hashCode uses the same id to stay consistent.
        return model.id == other.model.id
    }

    override fun hashCode() = model.id.hashCode()

    /**
     * View
     */

    override fun getLayoutRes(): Int = R.layout.item_photo

    override fun createViewHolder(view: View, adapter: ItemAdapter) = MediaViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: MediaViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list means a full bind.
        holder.updatePendingInternal(model, payloads)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: MediaViewHolder, position: Int) {
        holder.recycle()
    }

    /**
     * View holder
     */

    class MediaViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {

        /**
         * Stays null when the adapter is not a DelegateProvider, and the safe calls then make
         * every click do nothing.
         */
        private var listener: ItemEventListener? = null

        private lateinit var binding: FloatingOverlayBinding
        /**
         * Set only by updatePendingInternal; any click, layout or status call before the first
         * bind throws UninitializedPropertyAccessException.
         */
        private lateinit var item: PreviewSource

        override fun bindViews(view: View) {
            binding = FloatingOverlayBinding.bind(view)
        }

        override fun setupListeners() {
            listener = (adapter as? DelegateProvider)?.delegate
            // The delete icon and the error text both report a deletion for the current item's id.
            binding.floatingIcon2.setOnClickListener { listener?.onDeleted(item.id) }
            binding.tvError.setOnClickListener { listener?.onDeleted(item.id) }
            binding.ivEdit.setOnClickListener { listener?.onOpened(item.id) }
            binding.tvRetry.setOnClickListener { listener?.onUpdated(item.id) }
        }

        fun updatePendingInternal(updateObject: PreviewSource, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                updateImageLayout()
                updateStatusViews()
                bindImage()
            } else {
                // Payloads are handled one by one and unknown ones are ignored, so
                // [UPDATE_LAYOUT_PARAMS, CHANGE] computes the layout and loads the image twice.
                payloads.forEach {
                    when (it) {
                        // A layout change leaves the status views as they are.
                        UpdateType.UPDATE_LAYOUT_PARAMS -> {
                            updateImageLayout()
                            bindImage()
                        }
                        UpdateType.UPDATE,
                        AdapterPayload.CHANGE -> {
                            updateStatusViews()
                            updateImageLayout()
                            bindImage()
                        }
                    }
                }
            }
        }

        override fun applyTint(invert: Int, factor: Int) {
            super.applyTint(invert, factor)
            // Runs after the base tint, giving the overlay the theme's primary colour with
            // OVERLAY_TINT_FACTOR applied.
            binding.overlayView.setBackgroundColor(ThemeColors.withAlpha(theme.primaryColor, OVERLAY_TINT_FACTOR))
        }

        private fun updateImageLayout() {
            // The ratio depends on the context, this holder's position and the adapter's total
            // count, so it can differ by position in the list; the cast throws if the image view's
            // parent is not a ConstraintLayout.
            binding.ivImage.layoutParams = (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = item.render(binding.root.context, itemPosition(), adapter.totalItemCount())
            }
        }

        private fun updateStatusViews() {
            // Every branch sets all four views, because a reused holder would otherwise keep the
            // previous item's overlay.
            when (item) {
                is PreviewSource.LocalPreview.EditedPreview -> {
                    setVisible(binding.ivEdit)
                    setGone(binding.pbProgress)
                    setGone(binding.tvRetry)
                    setGone(binding.tvError)
                }
                is PreviewSource.LocalPreview.FailedPreview -> {
                    setGone(binding.ivEdit)
                    setGone(binding.pbProgress)
                    // Failures whose reason is key_data or key_permission show only the error
                    // text, which deletes on tap; any other reason offers retry instead.
                    when ((item as PreviewSource.LocalPreview.FailedPreview).reason.resId) {
                        app.resources.R.string.key_data, app.resources.R.string.key_permission -> {
                            setGone(binding.tvRetry)
                            setVisible(binding.tvError)
                        }
                        else -> {
                            setVisible(binding.tvRetry)
                            setGone(binding.tvError)
                        }
                    }
                    // The reason text is set even when the error view stays hidden.
                    binding.tvError.text = (item as PreviewSource.LocalPreview.FailedPreview).reason.resolve(binding.root.context)
                }
                is PreviewSource.RemotePreview -> {
                    setVisible(binding.ivEdit)
                    setGone(binding.pbProgress)
                    setGone(binding.tvRetry)
                    setGone(binding.tvError)
                }
                is PreviewSource.LocalPreview.UploadingPreview -> {
                    setGone(binding.ivEdit)
                    setVisible(binding.pbProgress)
                    setGone(binding.tvRetry)
                    setGone(binding.tvError)
                }
            }
        }

        /**
         * Loads are posted to the image view's message queue, so they run after this bind returns
         * and after the new dimension ratio has been assigned.
         */
        private fun bindImage() {
            // The posted loads use the item bound at this moment, not a later one.
            when (val current = item) {
                is PreviewSource.LocalPreview.EditedPreview -> binding.ivImage.post { BaseImageView.loadUri(binding.ivImage, current.localUri) }
                is PreviewSource.LocalPreview.FailedPreview -> binding.ivImage.post { BaseImageView.loadUri(binding.ivImage, current.localUri) }
                is PreviewSource.LocalPreview.UploadingPreview -> binding.ivImage.post { BaseImageView.loadUri(binding.ivImage, current.localUri) }
                is PreviewSource.RemotePreview -> binding.ivImage.post { BaseImageView.loadImageUrl(binding.ivImage, current.description) }
            }
        }

        /**
         * Clears the overlay tint and recomputes layout and status from the last bound item, so
         * item must already be set.
         */
        override fun onUnbind(reason: Int) {
            super.onUnbind(reason)
            binding.overlayView.background = null
            updateImageLayout()
            updateStatusViews()
        }

        // Nothing to release here.
        override fun onRecycled() {}

        /**
         * Converts 4 dp to pixels on every read.
         */
        override val cornerRadius: Float
            get() = dpToPxAsFloat(4)
    }
}

/**
 * Alpha factor that applyTint passes to ThemeColors.withAlpha for the overlay.
 */
private const val OVERLAY_TINT_FACTOR = 80
