/*
 * Shows one album as a single titled section: a header with the album name, then one photo item
 * per photo. This section replaces the adapter's whole data set.
 */
package app.gallery

import eu.davidea.flexibleadapter.items.IFlexible
import app.album.AlbumListener
import app.album.AlbumListenerHolder
import adapters.ItemAdapter
import notice_board.adapter.PhotoItem
import app.image.Photo
import app.photo.VhuPhoto
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem

class PhotoAlbumAdapter(
	items: List<IFlexible<*>> = emptyList(),
	listeners: Any? = null,
	stableIds: Boolean = false,
) : ItemAdapter(items, listeners, stableIds), AlbumListenerHolder {

	override var listener: AlbumListener? = null

	fun addAlbumSection(
		albumName: String, photos: List<Photo>
	) {
		// An empty photo list keeps the current contents instead of showing a header with no
		// photos under it.
		if (photos.isEmpty()) return
		val elements = ArrayList<IFlexible<*>>().apply {
			add(SectionHeaderItem(SectionHeaderData(albumName)))
			addAll(photos.map { PhotoItem(VhuPhoto(it)) })
		}

		updateDataSet(elements)
	}
}
