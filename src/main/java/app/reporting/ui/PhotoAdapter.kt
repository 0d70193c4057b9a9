/*
 * Keeps a TintedCardItem header at position 0, followed by one UriAdapterItem per picked photo
 * Uri. The header is added at construction. addPhotos rebuilds the whole list with a fresh header
 * in front, while setPhotos diffs the current rows against photo items. getPhotoUris and
 * getPhotoCount read back only UriAdapterItem rows, so the header never counts.
 */
package app.reporting.ui

import adapters.oldItems
import adapters.setItems
import adapters.updateItems
import reportlisteners.ItemClickListener
import android.net.Uri
import app.items.TintedCardItem
import app.items.UriAdapterItem
import adapters.ItemAdapter
import items.AdapterItem

class PhotoAdapter(items: List<AdapterItem?> = arrayListOf(), fastAdapterExtension: Any? = null, checkInner: Boolean = false) : ItemAdapter(items, fastAdapterExtension, checkInner) {

    var listener: ItemClickListener? = null

    init {
        addHeader(TintedCardItem())
    }

    fun setPhotos(items: List<Uri>) {
        val next = toPhotoItems(items)
        updateItems(oldItems, next)
    }

    fun toPhotoItem(item: Uri) = UriAdapterItem(item)

    fun toPhotoItems(items: List<Uri>) = items.map { toPhotoItem(it) }

    fun getPhotoUris(): ArrayList<Uri> {
        return currentItems.filterIsInstance<UriAdapterItem>().mapTo(ArrayList()) { it.item }
    }

    /** How many photos are picked; the add card does not count. */
    fun getPhotoCount(): Int = currentItems.count { it is UriAdapterItem }

    /** Removes the row at the given list position. */
    fun removePhoto(index: Int) {
        // The index includes the header row, so with a header and two photos, removePhoto(1)
        // removes the first photo.
        removeItem(index)
    }

    private fun addHeader(item: AdapterItem) {
        addItem(0, item)
    }

    fun addPhotos(items: List<Uri>) {
        val next = toPhotoItems(items).toMutableList<AdapterItem>()
        next.add(0, TintedCardItem())
        setItems(next, true)
    }

}
