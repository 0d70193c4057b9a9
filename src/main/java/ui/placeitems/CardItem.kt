/*
 * Turns one VHUMapPageItem into a follow-style card row for a FlexibleAdapter list. The item
 * decides row identity by key and which changes need a rebind. The ViewHolder fills the whole card
 * on a full bind, and on partial binds refreshes only the follow button. Taps on the card, the
 * opening-hours text and the follow button go by key to an EventsListener, if the adapter provides
 * one. The follow button checks with the holder before acting, and the holder blocks it while an
 * API call runs or the button animates.
 */
package ui.placeitems

import com.evtevan.cities.R
import android.view.View
import recycling.Recyclable
import app.category3.formatShort
import connection.ConnectClickInterceptor
import app.extensions.setVisibleIf
import app.listing.UpdateType
import app.page.VHUMapPageItem
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder
import app.garbevo.SpanFormatter
import app.ui.binding.FollowUserCardBinding
import app.ui.images.loadPhoto
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class CardItem(@get:JvmName("item") val item: VHUMapPageItem) : AbstractFlexibleItem<CardItem.ViewHolder>() {
    /**
     * A function named getItem would clash on the JVM with the property's generated getter, so the
     * JvmName on the constructor property renames that getter to item.
     */
    fun getItem(): VHUMapPageItem {
        return item
    }

        override fun getLayoutRes(): Int {
            return R.layout.follow_user_card
        }

        /**
         * Identity is the key alone, so two cards with the same key but different connection state
         * or content count as the same row; shouldNotifyChange catches those differences.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is CardItem) {
                return false
            } else if (item.key != (other as CardItem).item.key) {
                return false
            } else {
                return true
            }
        }

        /**
         * Hashes only the key, matching equals.
         */
        override fun hashCode(): Int {
            return item.key.hashCode()
        }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int) {
        holder.cleanUp()
    }

        /**
         * For an item the adapter already treats as equal, a rebind is requested when content
         * differs by isEqualTo or when the connected or API-call flag changed; e.g. same key with
         * isConnected going from false to true returns true.
         */
        override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
            if (newItem is CardItem) {
                val otherItem: CardItem = newItem
                return !this.item.isEqualTo(otherItem.item) ||
                    this.item.isConnected != otherItem.item.isConnected ||
                    this.item.isDoingApiCall != otherItem.item.isDoingApiCall
            } else {
                return super.shouldNotifyChange(newItem)
            }
        }

        override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder {
            return ViewHolder(view, adapter)
        }

        class ViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
            AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {
            /**
             * Set once by bindViews; item is set on each bindItem, and the click and intercept
             * handlers read it, so they depend on a bind having run first.
             */
            private lateinit var binding: FollowUserCardBinding
            private lateinit var item: VHUMapPageItem
            private var listener: EventsListener? = null
            private fun setOfficialVisible(isOfficial: Boolean) {
                binding.tvOfficial.setVisibleIf(isOfficial)
                binding.vDot.setVisibleIf(isOfficial)
            }

            override fun onRecycled() {}
            override fun setupListeners() {
                binding.root
                    .setOnClickListener(View.OnClickListener { v: View? -> onPrimaryClick(v) })
                binding.quinaryText.setOnClickListener(View.OnClickListener { v: View? ->
                    onActionClick(
                        v
                    )
                })
                // Stays null when the adapter does not implement ListenerHolder, and every click
                // handler then does nothing.
                listener = (adapter as? ListenerHolder)?.getEventsListener()
                // Routes the follow button's connect and disconnect decisions through the two
                // intercept methods below.
                binding.followButton.connectClickInterceptor = this
            }

            override fun bindViews(view: View) {
                binding = FollowUserCardBinding.bind(view)
            }

            /**
             * The order of checks matters. While an API call runs, the click is swallowed before the
             * animating check, and the listener hears nothing. Only an idle, non-animating button
             * reports the blocked connect.
             */
            override fun shouldInterceptDisconnect(): Boolean {
                if (item.isDoingApiCall) {
                    return true
                } else if (binding.followButton.connectState is ConnectionState.Animating) {
                    return true
                } else {
                    if (listener != null) {
                        listener!!.onConnectBlocked(item.key)
                    }
                    return false
                }
            }

            /**
             * Uses the same checks as the disconnect case; an idle button reports the connect
             * click by key and lets it through by returning false.
             */
            override fun shouldInterceptConnect(): Boolean {
                if (item.isDoingApiCall) {
                    return true
                } else if (binding.followButton.connectState is ConnectionState.Animating) {
                    return true
                } else {
                    if (listener != null) {
                        listener!!.onConnectClick(item.key)
                    }
                    return false
                }
            }

            fun bindItem(updateObject: VHUMapPageItem, payloads: List<Any?>) {
                item = updateObject
                // Empty payloads mean a full bind of photo, texts, official badge and follow
                // state; a non-empty list means a partial update.
                if (payloads.isEmpty()) {
                    binding.photo.loadPhoto(item.pageData.imageUrl)
                    binding.primaryText.setText(item.displayName)
                    setOfficialVisible(item.pageData.isOfficial)
                    binding.secondaryText.setText(item.pageData.formatShort())
                    val openingHoursStatus =
                        item.pageData.openingHours?.hours?.getStatus()
                    // Shows the formatted opening-hours status, or an empty string when there are
                    // no hours or the formatter returns null.
                    binding.quinaryText.setText(
                        if (openingHoursStatus != null) SpanFormatter.toDisplayText(
                            openingHoursStatus, binding.root.context
                        ) ?: "" else ""
                    )
                    binding.tertiaryText.setText(
                        item.pageData.address?.label ?: ""
                    )
                    updateConnectState()
                } else {
                    val payloadIterator: Iterator<*> = payloads.iterator()
                    while (payloadIterator.hasNext()) {
                        val p: Any? = payloadIterator.next()
                        // Payloads are matched by identity; only these two refresh the follow
                        // button, all other payloads are ignored, and each match repeats the
                        // refresh.
                        if (p === UpdateType.UPDATE_ANIMATED || p === Payload.CHANGE) {
                            updateConnectState()
                        }
                    }
                }
            }

            /**
             * The button state follows item.isConnected only; an API call in progress is handled
             * by the intercept methods instead.
             */
            private fun updateConnectState() {
                if (item.isConnected) {
                    binding.followButton.connectState = ConnectionState.Connected
                } else {
                    binding.followButton.connectState = ConnectionState.Disconnected
                }
            }

            private fun onPrimaryClick(view: View?) {
                if (listener != null) {
                    listener!!.onPrimaryClick(item.key)
                }
            }

            private fun onActionClick(view: View?) {
                // The action tap is reported only for places that have opening hours, the same
                // data that fills quinaryText.
                if (item.pageData.openingHours != null) {
                    if (listener != null) {
                        listener!!.onActionClick(item.key)
                    }
                }
            }
        }
}

/** The card's official-page label and its status dot. */
private val FollowUserCardBinding.tvOfficial get() = quaternaryText
private val FollowUserCardBinding.vDot get() = dot
