/*
 * Adapter that holds MentionItems and exposes, as a Provider, the listener each MentionViewHolder
 * reads when it sets up its listeners. setVhus wraps each VHUMention in a MentionItem and appends
 * them after the current items, and it ignores an empty list.
 */
package mention

import adapters.ItemAdapter
import messages.Listener
import messages.Provider

class MentionList @JvmOverloads constructor(
    items: MutableList<MentionItem> = mutableListOf(),
    identifier: Any? = null,
    useIdentifiers: Boolean = false,
): ItemAdapter(items, identifier, useIdentifiers), Provider {

    override var listener: Listener? = null

    private fun toMentionItem(vhu: VHUMention) = MentionItem(vhu)

    private fun toMentionItems(list: List<VHUMention>): List<MentionItem> = list.map { toMentionItem(it) }

    fun setVhus(vhus: List<VHUMention>) {
        if(vhus.isEmpty()) return
        addItems(itemCount, toMentionItems(vhus))
    }
}
