package app.navigation3

import adapters.ItemAdapter
import items.AdapterItem

class ItemsAdapter(
  items: List<AdapterItem> = emptyList(),
  payload: Any? = null,
  setDefaultPredicates: Boolean = true
) : ItemAdapter(items, payload, setDefaultPredicates), RouterProvider {
  /**
   * Starts null; set by setDelegate.
   */
  private var router: ResultReceiver? = null

  /** Sets the receiver that the items report their results to. */
  fun setDelegate(receiver: ResultReceiver?) {
    router = receiver
  }

  override fun getRouter(): ResultReceiver? = router
}
