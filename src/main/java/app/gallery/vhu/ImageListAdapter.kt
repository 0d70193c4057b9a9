/*
 * Keeps the list of image previews, each a MediaItemDelegate wrapping a PreviewSource, and moves
 * each preview through its upload states. toggleImageState turns a failed preview into an
 * uploading one. applyImageResult and applyResponse then turn that uploading preview into a remote
 * or a failed one, and updateImageLayout turns any preview into an edited one. Each of these scans
 * all current items, matches on the preview id and replaces the item at that index with
 * UpdateType.UPDATE. The stored listener is handed out by getDelegate, and onItemMoved reports
 * moves to it.
 */
package app.gallery.vhu

import android.net.Uri
import app.failure.Failure
import app.failure2.FailureMessageMapper
import app.listing.UpdateType
import app.upload.UploadResponse
import feed.post.DelegateProvider
import feed.post.ItemEventListener
import adapters.ItemAdapter
import items.AdapterItem
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class ImageListAdapter(
    items: MutableList<AdapterItem> = mutableListOf(),
    deepCopy: Any? = null,
    keepSelection: Boolean = false
) : ItemAdapter(items, deepCopy, keepSelection), DelegateProvider {

    /**
     * Stays null until setListener is called, and onItemMoved then skips the range report.
     */
    private var listener: ItemEventListener? = null

    private fun createItem(vhu: PreviewSource): MediaItemDelegate =
        MediaItemDelegate(vhu)

    private fun createItems(vhus: List<PreviewSource>): List<MediaItemDelegate> =
        vhus.map { createItem(it) }

    /**
     * Empty input returns before anything is inserted, and new items go after the last one.
     * Example: one item plus two new ones gives a count of 3, below 4, so positions 0 to 3 are
     * refreshed, while a count of 5 afterwards skips the refresh.
     */
    fun addVhus(vhus: List<PreviewSource>) {
        if (vhus.isEmpty()) return
        insertItems(itemCount(), createItems(vhus))
        // While the list is short, the first positions are refreshed as well
        if (itemCount() < 4) refreshRange(0, 3)
    }

    fun updateImageLayout(image: UploadResponse, newUri: Uri, originUUID: UUID) {
        // The scan does not stop at the first match, so every preview carrying originUUID is
        // replaced at its own index.
        getCurrentItems().forEachIndexed { i, item ->
            if (item is MediaItemDelegate) {
                val obj = item.model
                // Any preview with the matching id, whatever its state, becomes an edited preview
                // with the new uri and the same id, notified as a state change.
                if (obj.id == originUUID) {
                    updateItem(
                        i, MediaItemDelegate(
                            PreviewSource.LocalPreview.EditedPreview(
                                newUri, obj.id, image
                            )
                        ), UpdateType.UPDATE
                    )
                }
            }
        }
    }

    fun applyResponse(response: Failure, originUUID: UUID) {
        getCurrentItems().forEachIndexed { i, item ->
            if (item is MediaItemDelegate) {
                val obj = item.model
                // Only a preview that is still uploading is marked failed, and previews with this
                // id in any other state stay as they are. The local uri and id carry over, and the
                // failure becomes display text through FailureMessageMapper.
                if (obj.id == originUUID && obj is PreviewSource.LocalPreview.UploadingPreview) {
                    val failedPreview = PreviewSource.LocalPreview.FailedPreview(
                        obj.localUri,
                        obj.id,
                        FailureMessageMapper.mapFailure(response)
                    )
                    updateItem(
                        i, MediaItemDelegate(failedPreview), UpdateType.UPDATE
                    )
                }
            }
        }
    }

    fun applyImageResult(response: UploadResponse, originUUID: UUID) {
        getCurrentItems().forEachIndexed { i, item ->
            if (item is MediaItemDelegate) {
                val obj = item.model
                // An uploading preview with this id becomes a remote preview built from the
                // response alone, so its local uri is not kept.
                if (obj.id == originUUID && obj is PreviewSource.LocalPreview.UploadingPreview) {
                    updateItem(
                        i,
                        MediaItemDelegate(PreviewSource.RemotePreview(response)),
                        UpdateType.UPDATE
                    )
                }
            }
        }
    }

    fun removeByImageUuid(imageUUID: UUID) {
        // Items that are not media items give a null id, so only media previews can match.
        val removeIndexes = getCurrentItems().mapIndexed { i, item ->
            val uuid = (item as? MediaItemDelegate)?.model?.id
            if (uuid == imageUUID) {
                i
            } else {
                null
            }
        }
            .filterNotNull()
            .also { it.forEach { removeItemAt(it) } }
        // The first positions are refreshed unless the list stays long and only later items were removed
        if (itemCount() >= 4 && removeIndexes.all { it >= 4 }) return
        refreshRange(0, 3)
    }

    fun toggleImageState(imageUUID: UUID) {
        getCurrentItems().forEachIndexed { i, item ->
            if (item is MediaItemDelegate) {
                val obj = item.model
                // A failed preview goes back to uploading with the same uri and id, and its error
                // text is dropped. A second call right after finds no failed preview and does
                // nothing.
                if (obj.id == imageUUID && obj is PreviewSource.LocalPreview.FailedPreview) {
                    val uploadingPreview = PreviewSource.LocalPreview.UploadingPreview(
                        obj.localUri,
                        obj.id
                    )
                    updateItem(i, MediaItemDelegate(uploadingPreview), UpdateType.UPDATE)
                }
            }
        }
    }

    override fun getDelegate(): ItemEventListener? = listener

    override fun setListener(eventListener: ItemEventListener?) {
        this.listener = eventListener
    }

    fun appendVhus(vhus: List<PreviewSource>) {
        // Unlike addVhus, this never refreshes the first positions.
        if (vhus.isNotEmpty()) appendItems(createItems(vhus))
    }

    override fun onItemMoved(list: MutableList<Any>, fromPosition: Int, toPosition: Int) {
        super.onItemMoved(list, fromPosition, toPosition)
        getDelegate()?.onRangeChanged(fromPosition, toPosition)
        (min(fromPosition, toPosition)..max(fromPosition, toPosition)).forEach { i ->
            notifyItem(
                i, UpdateType.UPDATE_LAYOUT_PARAMS
            )
        }
    }
}
