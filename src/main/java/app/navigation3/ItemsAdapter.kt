package app.navigation3

import adapters.ItemAdapter
import items.AdapterItem

class ItemsAdapter(
  items: List<AdapterItem> = emptyList(),
  payload: Any? = null,
  setDefaultPredicates: Boolean = true
) : ItemAdapter(items, payload, setDefaultPredicates), RouterProvider {
  /**
   * Starts null; nothing in this class assigns it.
   */
  private val router: ResultReceiver? = null

  override fun getRouter(): ResultReceiver? = router
}
