/*
 * Shows one album search result as a card with a profile-style header, post text, a single cover
 * photo and the album name. The item wraps a MetroResult, builds an AlbumViewHolder and hands the
 * result to its bindItem on each bind. The holder's bindViews must run first, since applyTheme and
 * bindItem read the lateinit bindings it sets.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.CardSectionBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextBinding3
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadImageV2
import app.ui.shape.ColoredOvalShape
import items.AbstractItem
import search2.MetroResult
import transform.ImageScale

class ItemSearchResultAlbum(vhu: MetroResult) :
    AbstractItem<ItemSearchResultAlbum.AlbumViewHolder>() {
    private val item = vhu

    override fun getLayoutRes(): Int = R.layout.item_search_result_album

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: AlbumViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): AlbumViewHolder {
        return AlbumViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses only the album title, so two results with the same title count as the same
        // item even if their photos differ.
        return other is ItemSearchResultAlbum && item.result.album.title == other.item.result.album.title
    }

    override fun hashCode(): Int {
        // Hashes the same title that equals compares.
        return item.result.album.title.hashCode()
    }

    class AlbumViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<MetroResult>(view, adapter){
        private lateinit var binding: CardSectionBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var albumBinding: PhotoTextBinding3

        override fun bindViews(view: View) {
            binding = CardSectionBinding.bind(view)
            // The header sits inside the content view and is found there by id, so the layout must
            // contain layout_post_header.
            headerBinding = ProfileHeaderBinding2.bind(binding.content.findViewById(R.id.layout_post_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.content)
            albumBinding = PhotoTextBinding3.bind(binding.card)
            contentBinding.postTextView.movementMethod = null
            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false
            headerBinding.ivMore.setGone()
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(palette.background)
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(palette.dot))
        }

        override fun bindItem(updateObject: MetroResult, payloads: List<Any>) {
            // Stores the update in the holder's inherited item field, which the full bind below
            // reads.
            item = updateObject
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                }
            } else {
                // With a non-empty payload list the full bind is skipped; here the album is passed
                // as both post arguments to bindContentText, and stats are tagged with the
                // liked-posts screen.
                PostViewHolder.Companion.bindHeaderData(headerBinding, item.result.album, false, false, themeV2, false)
                PostViewHolder.Companion.bindContentText(contentBinding , item.result.album, item.result.album,
                    false, false, false, postContext = StatEvent.PostContext(false, false, StatEvent.Screen.LIKED_POSTS))
                // The cover is the first photo. An empty list gives a null image.
                albumBinding.photoView.loadImageV2(item.result.album.resource.content.photos.firstOrNull()?.photo?.image, imageScale = ImageScale.CenterCrop.create())
                albumBinding.titleText.text = item.result.album.resource.content.name
                binding.root.applyRipple = false
                binding.content.applyRipple = false
                binding.card.applyRipple = false
                // Header styling runs last, after bindHeaderData has filled the header.
                styleHeader(headerBinding)
            }
        }
    }
}
