package links

import adapters.ItemAdapter

/** A list that hands its rows the adapter they belong to. */
interface ItemSource {

    fun getAdapter(): ItemAdapter
}
