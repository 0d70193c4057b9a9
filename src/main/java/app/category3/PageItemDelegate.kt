/*
 * Shows one VhuPageItem as a row of the flexible adapter, using the follow_item layout. Binding
 * passes the item and payloads to the holder's update. With no payloads it draws the whole row;
 * otherwise it only resets the follow button. Equality is by page id, so a row stays the same
 * adapter item while its flags change, and shouldNotifyChange decides whether it is rebound. The
 * holder checks the follow button's connect and disconnect clicks, blocking them while a call is
 * pending or the button animates, and otherwise reports the page id to the adapter's
 * EventsListener.
 */
package app.category3

import com.evtevan.cities.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import connection.ConnectClickInterceptor
import app.extensions.setGone
import app.extensions.setVisibleIf
import app.listing.UpdateType
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder
import app.ui.binding.FollowItemBinding
import app.ui.images.BaseImageView
import recycling.Recyclable
import recycling.ViewHolderUtils
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.connect.ConnectionState

class PageItemDelegate(val item: VhuPageItem) : AbstractItem<PageItemDelegate.PageItemViewHolder>() {
  override fun getLayoutRes(): Int {
      return R.layout.follow_item
    }

  override fun createViewHolder(view: View, adapter: ItemAdapter): PageItemViewHolder {
    return PageItemViewHolder(view, adapter)
  }

  override
  /**
   * Binds the holder, passing the payloads on
   */ fun bindViewHolder(
    adapter: ItemAdapter,
    holder: PageItemViewHolder,
    position: Int,
    payloads: List<Any?>
  ) {
    this.bindWithPayloads(
      adapter,
      holder,
      position,
      payloads
    )
  }

  /**
   * Adapter and position are not used; only the item and payloads reach the holder.
   */
  fun bindWithPayloads(
    adapter: ItemAdapter,
    holder: PageItemViewHolder,
    position: Int,
    payloads: List<Any?>
  ) {
    holder.update(item, payloads)
  }

  override
  /**
   * Resets the view when the holder is unbound
   */ fun unbindViewHolder(
    adapter: ItemAdapter,
    holder: PageItemViewHolder,
    position: Int
  ) {
    // Unbinding goes through bindView, whose only step is releasing the holder.
    this.bindView(
      adapter,
      holder,
      position
    )
  }

  fun bindView(
    adapter: ItemAdapter,
    holder: PageItemViewHolder,
    position: Int
  ) {
    holder.release()
  }

  override
  /**
   * Helper method to decide which items are equal
   */ fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PageItemDelegate) return false
    // Only the id is compared, so a copy with a changed isConnected or isDoingApiCall still counts
    // as the same item.
    if (item.pageData.id != other.item.pageData.id) return false
    return true
  }

  override fun hashCode(): Int {
    // Hashes the same id that equals compares, so equal delegates get equal hashes.
    return item.pageData.id.hashCode()
  }

  override
  /**
   * Helper method to decide whether a change of the item has to be notified
   */ fun shouldNotifyChange(newItem: AdapterItem): Boolean {
    if (newItem is PageItemDelegate) {
      // Notifies when the page's data (name, image, categories), or the connected or busy flag,
      // differs.
      return item.pageData != newItem.item.pageData
          || item.isConnected != newItem.item.isConnected
          || item.isDoingApiCall != newItem.item.isDoingApiCall
    }
    // Items of any other type fall back to the base class's rule.
    return super.shouldNotifyChange(newItem)
  }

  class PageItemViewHolder(view: View, adapter: ItemAdapter) :
    AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {
    /**
     * Set in bindViews and read by every other member. If it is touched before bindViews runs, the
     * lateinit throws.
     */
    private lateinit var binding: FollowItemBinding
    /**
     * Replaced on each update, even a partial one, so the click checks read the latest connected
     * and busy flags.
     */
    private lateinit var item: VhuPageItem
    /**
     * Taken from the adapter in setupListeners. It stays null when the adapter is not a
     * ListenerHolder, and then clicks report nothing.
     */
    private var clickListener: EventsListener? = null

    override fun shouldInterceptConnect(): Boolean {
      // Returns true while a call is pending or the button is animating. The listener is notified
      // only when no call is pending and no animation is running.
      if ((this@PageItemViewHolder).item.isDoingApiCall) return true
      if ((this@PageItemViewHolder).binding.followButton.connectState is ConnectionState.Animating) return true

      clickListener?.onConnectClicked((this@PageItemViewHolder).item.pageData.id)
      return false
    }

    /**
     * Mirrors shouldInterceptConnect, but reports a disconnect instead.
     */
    override fun shouldInterceptDisconnect(): Boolean {
      if ((this@PageItemViewHolder).item.isDoingApiCall) return true
      if ((this@PageItemViewHolder).binding.followButton.connectState is ConnectionState.Animating) return true

      clickListener?.onDisconnectClicked((this@PageItemViewHolder).item.pageData.id)
      return false
    }

    override fun bindViews(view: View) {
      binding = FollowItemBinding.bind(view)
    }

    override fun setupListeners() {
      clickListener = (adapter as? ListenerHolder)?.listener


      // The lambda reads item when the click happens, so it reports the page that was bound most
      // recently.
      binding.root.setOnClickListener { v ->
        clickListener?.onPageClicked(item.pageData.id)
      }

      // Makes the follow button ask shouldInterceptConnect and shouldInterceptDisconnect before it
      // acts.
      binding.followButton.connectClickInterceptor = this
    }

    override fun applyTheme() {
      binding.root.setBackground(getThemedBackground())
    }

    fun release() {
      ViewHolderUtils.recycle(this)
    }

    /**
     * primaryText follows isVerified alone. The dot also needs categories, so an official page
     * with no categories shows the text but no dot.
     */
    private fun setBadgeVisibility(isVerified: Boolean, hasCategories: Boolean) {
      setVisibleIf(binding.primaryText, isVerified)


      if (isVerified && hasCategories) {
        setVisibleIf(binding.dotView, true)
      } else {
        setVisibleIf(binding.dotView, false)
      }
    }

    private fun updateConnectState() {
      if (this.item.isConnected) {
        binding.followButton.connectState = ConnectionState.Connected
      } else {
        binding.followButton.connectState = ConnectionState.Disconnected
      }
    }

    /**
     * Payloads come from the adapter's partial updates, such as the UPDATE and UPDATE_ANIMATED
     * sent by PageListHelper.
     */
    fun update(updateObject: VhuPageItem, payloads: List<Any?>) {
      item = updateObject

      // No payloads means a full bind: photo, name, badges, categories and button state.
      if (payloads.isEmpty()) {
        BaseImageView.loadImageV2(binding.photoView, item.pageData.image)

        binding.secondaryText.setText(item.pageData.name)

        setBadgeVisibility(
          item.pageData.isOfficial,
          !updateObject.pageData.categories.isEmpty()
        )

        // When the categories are empty the line is set to gone, so an empty row of text takes no
        // space.
        if (!item.pageData.categories.isEmpty()) {
          binding.tertiaryText.setText(CategoryFormatter.formatCategories(item.pageData))
          setVisibleIf(binding.tertiaryText, true)
        } else {
          setGone(binding.tertiaryText)
        }

        updateConnectState()
      } else payloads.forEach { payload ->
        when (payload) {
          // Any other payload value is ignored. A partial update never touches the image, name or
          // badges.
          UpdateType.UPDATE, UpdateType.UPDATE_ANIMATED, AdapterPayload.CHANGE -> updateConnectState()
        }
      }
    }
  }
}
