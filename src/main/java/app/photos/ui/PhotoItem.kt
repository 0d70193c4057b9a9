/*
 * Shows one photo in a FlexibleAdapter list, with a caption and scrim that appear when the image
 * has a credit. PhotoItem holds the VhuImage and hands it to its PhotoViewHolder on each bind. The
 * holder caches the view binding in bindViews, takes an optional PostEditorOps from the adapter in
 * setupListeners, and in bindItem fills the caption and starts the image load. Tapping the photo
 * flips the caption and scrim and reports the new state. Each finished load, successful or not,
 * reports the image label.
 */
package app.photos.ui

import eu.davidea.flexibleadapter.items.IFlexible

import app.extensions.setVisibleIf
import app.image2.VhuImage
import app.extensions.showProgressSpinner
import app.imaging.ImageLoader
import app.imaging.InterestListener
import app.support.PostEditor
import app.support.PostEditorOps
import app.ui.binding.PhotoItemBinding
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.load.engine.GlideException
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class PhotoItem(
    private val item: VhuImage
) : AbstractFlexibleItem<PhotoItem.PhotoViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.photo_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PhotoViewHolder =
        PhotoViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PhotoViewHolder,
        i: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bindItem(item, payloads)
    }

    /**
     * Equality is by identity, so two items wrapping the same image are distinct to the adapter;
     * hashCode stays consistent with this because equal items are always the same object.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = item.hashCode()

    class PhotoViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), InterestListener {

        private lateinit var binding: PhotoItemBinding

        private lateinit var item: VhuImage
        private var listener: PostEditorOps? = null

        override fun onRecycled() = Unit

        override fun bindViews(view: View) {
            binding = PhotoItemBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is copied once here; if the adapter is not a PostEditor or returns
            // null, the caption and load callbacks are skipped.
            val editor = adapter as? PostEditor
            listener = editor?.getPostEditorOps()
            binding.pvPhoto.setOnClickListener(::toggleCaption)
        }

        private fun toggleCaption(view: View) {
            // only trigger if caption is available
            if (item.credit == null)
                return

            // Caption and scrim are each flipped from their own current visibility, and the
            // callback then receives the caption's new state.
            binding.tvCaption.setVisibleIf(!binding.tvCaption.isVisible)
            binding.vScrim.setVisibleIf(!binding.vScrim.isVisible)

            listener?.onCaptionToggled(binding.tvCaption.isVisible)
        }

        fun bindItem(updateObject: VhuImage, payloads: MutableList<Any?>) {
            item = updateObject

            binding.tvCaption.setTextOrHide(updateObject.credit)
            // The scrim is visible only when a credit exists, which is also the only case in which
            // a photo tap does anything.
            binding.vScrim.setVisibleIf(updateObject.credit != null)
            // The label doubles as the shared-element transition name, so it should be unique
            // among the views taking part in a transition.
            binding.pvPhoto.transitionName = updateObject.label

            // Both outcomes report the label, so the editor learns that loading ended either way;
            // returning false leaves Glide's normal failure and result handling in place.
            val requestListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    listener?.onImageLoaded(item.label)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    listener?.onImageLoaded(updateObject.label)
                    return false
                }
            }

            // The loading indicator stands in while the photo loads; its S3 address is fetched
            // from the image service by its bucket and key.
            binding.pvPhoto.imageLoader.loadImageFromUrl(
                binding.pvPhoto,
                updateObject.image.url,
                ImageLoader.ImageOptions(
                    transitionOptions = requestListener,
                    placeholder = binding.pvPhoto.showProgressSpinner(theme.primaryColor),
                    contentDescription = updateObject.image.uploaderMetaData?.description,
                ),
                true
            )
        }
    }
}
