/*
 * Wraps photos and albums as list items for a RecyclerView adapter. addPhotos appends photo items
 * after the current contents. addAlbumsAndPhotos replaces the whole data set with an optional
 * albums section and an optional photos section, each led by a header, and reports where the
 * photos begin.
 */
package app.gallery

import eu.davidea.flexibleadapter.items.IFlexible
import app.album.AlbumListener
import app.album.AlbumListenerHolder
import adapters.ItemAdapter
import notice_board.adapter.AlbumItem
import notice_board.adapter.PhotoItem
import app.image.Album
import app.image.Photo
import app.photo.VhuPhoto
import app.photo.VhuPhotoAlbum
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem

class MixedGalleryAdapter(
	items: List<IFlexible<*>> = emptyList(),
	listeners: Any? = null,
	stableIds: Boolean = false,
) : ItemAdapter(items, listeners, stableIds), AlbumListenerHolder {

	override var listener: AlbumListener? = null

	private fun Photo.toPhotoItem(): PhotoItem {
		return PhotoItem(VhuPhoto(this))
	}

	private fun List<Photo>.toPhotoItems(): List<PhotoItem> {
		return map { it.toPhotoItem() }
	}

	fun addPhotos(photos: List<Photo>) {
		val currentSize = currentItems.size
		// Inserting at the current item count appends the new photos after everything already
		// shown.
		addItems(currentSize, photos.toPhotoItems())
	}

	/** Returns the position of the first photo (album section, then the photos header). */
	fun addAlbumsAndPhotos(albums: List<Album>, photos: List<Photo>): Int {
		// With nothing to show, the data set is left unchanged and 0 is returned.
		if (albums.isEmpty() && photos.isEmpty()) return 0

		// count follows the list layout. With 3 albums and some photos, the albums header sits at
		// 0, the albums at 1 to 3 and the photos header at 4, so count ends at 5, the first photo.
		// With no photos it stops at the list size.
		var count = 0
		val elements = ArrayList<IFlexible<*>>().apply {
			if (albums.isNotEmpty()) {
				count += albums.size + 1
				add(SectionHeaderItem(SectionHeaderData(R.string.online_albums)))
				addAll(albums.map { AlbumItem(VhuPhotoAlbum(it)) })
			}
			if (photos.isNotEmpty()) {
				count++
				add(SectionHeaderItem(SectionHeaderData(R.string.online_photos)))
				addAll(photos.map { PhotoItem(VhuPhoto(it)) })
			}
		}
		updateDataSet(elements)
		return count
	}
}
