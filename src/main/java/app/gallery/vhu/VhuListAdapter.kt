/*
 * Keeps a list of upload entries, each wrapped in UpdateItemDelegate, and swaps an entry for a new
 * one when its upload ends. Each update scans all current items, matches on the entry id and
 * replaces the item at that index with UpdateType.UPDATE. The listener is stored only to be
 * returned by getSelector, and it stays null until setListener is called.
 */
package app.gallery.vhu

import app.failure.Failure
import app.failure2.FailureMessageMapper
import app.files.FileMapper
import app.listing.UpdateType
import app.upload.UploadResponse
import feed.post.IdListener
import feed.post.SelectorProvider
import adapters.ItemAdapter
import items.AdapterItem
import java.util.UUID

class VhuListAdapter(
    items: MutableList<AdapterItem> = mutableListOf(),
    deepCopy: Any? = null,
    keepSelection: Boolean = false
) : ItemAdapter(items, deepCopy, keepSelection), SelectorProvider {

    private var listener: IdListener? = null

    private fun createItem(vhu: UploadEntry): UpdateItemDelegate =
        UpdateItemDelegate(vhu)

    private fun createItems(vhus: List<UploadEntry>): List<UpdateItemDelegate> =
        vhus.map { createItem(it) }

    fun addVhus(vhus: List<UploadEntry>) {
        if (vhus.isNotEmpty()) insertItems(itemCount(), createItems(vhus))
    }

    fun applyResponse(response: Failure, originUUID: UUID) {
        getCurrentItems().forEachIndexed { i, item ->
            if (item is UpdateItemDelegate) {
                val obj = item.model
                // Any local entry with this id becomes a failed one that keeps its title, uri and
                // id and gains the mapped error message. Remote entries with the id are left
                // untouched.
                if (obj.id == originUUID && obj is UploadEntry.LocalEntry) {
                    val errorMsg = FailureMessageMapper.mapFailure(response)
                    val failedEntry = UploadEntry.LocalEntry.FailedEntry(obj.title, obj.uri, obj.id, errorMsg)
                    updateItem(
                        i, UpdateItemDelegate(failedEntry), UpdateType.UPDATE
                    )
                }
            }
        }
    }

    fun applyImageResult(response: UploadResponse, originUUID: UUID) {
        getCurrentItems().forEachIndexed { i, item ->
            if (item is UpdateItemDelegate) {
                val obj = item.model
                // There is no state check here, so any entry with this id, local or remote, is
                // replaced by a remote entry that FileMapper builds from the response.
                if (obj.id == originUUID) {
                    val remoteEntry = UploadEntry.RemoteEntry(FileMapper.toFile(response))
                    updateItem(
                        i, UpdateItemDelegate(remoteEntry), UpdateType.UPDATE
                    )
                }
            }
        }
    }

    fun removeByFileUuid(fileUUID: UUID) {
        getCurrentItems().mapIndexed { i, item ->
            val uuid = (item as? UpdateItemDelegate)?.model?.id
            if (uuid == fileUUID) {
                i
            } else {
                null
            }
        }
            .filterNotNull()
            .sortedDescending()
            .forEach { removeItemAt(it) }
    }

    override fun getSelector(): IdListener? = listener

    override fun setListener(eventEventListener: IdListener?) {
        this.listener = eventEventListener
    }

    fun appendVhus(vhus: List<UploadEntry>) {
        if (vhus.isNotEmpty()) appendItems(createItems(vhus))
    }
}
