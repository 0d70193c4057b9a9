/*
 * Renders a connect button for a city and acts as that button's ConnectClickInterceptor, turning
 * taps into ItemListener events. bindViewHolder passes the CityDetailConnect and payloads to
 * applyUpdate, which stores it and redraws the icon, text and button state from isConnected. Every
 * ConnectItemDelegate counts as equal to any other, and shouldNotifyChange compares only
 * isConnected and isDoingApiCall. The intercept methods read the lateinit item, so applyUpdate
 * must have run before the button is tapped.
 */
package app.cardlist

import android.view.View
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import app.citydetail.VHUCityDetailConnect as CityDetailConnect
import connection.ConnectClickInterceptor
import app.extensions.setVisibleIf
import app.feed.HasItemListener
import app.feed.ItemListener
import items.AbstractItem
import items.AdapterItem
import app.listing.UpdateType
import app.model.permission.UserConnection
import recycling.Recyclable
import app.ui.binding.ButtonIconTextBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import com.evtevan.v2.core.ui.views.connect.ConnectStates.stateFor

class ConnectItemDelegate(val item: CityDetailConnect) : AbstractItem<ConnectItemDelegate.ConnectViewHolder>() {

    // layout resource id
    override fun getLayoutRes(): Int = R.layout.item_city_connect

    override fun createViewHolder(view: View, adapter: ItemAdapter): ConnectViewHolder {
        return ConnectViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: ConnectViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.applyUpdate(item, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectItemDelegate) return false
        // Equality ignores item entirely, so any two instances match.
        return true
    }

    override fun hashCode(): Int {
        // The class hash is the same for every instance, which keeps it consistent with equals.
        return ConnectItemDelegate::class.hashCode()
    }

    // true when the shown connect state differs from the other item
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is ConnectItemDelegate) {
            item.isConnected != other.item.isConnected ||
                item.isDoingApiCall != other.item.isDoingApiCall
        } else {
            super.shouldNotifyChange(other)
        }
    }

    class ConnectViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable,
        ConnectClickInterceptor {

        private lateinit var binding: ButtonIconTextBinding
        private lateinit var item: CityDetailConnect
        private var actions: ItemListener? = null

        override fun bindViews(view: View) {
            binding = ButtonIconTextBinding.bind(view)
        }

        override fun setupListeners() {
            // Stays null unless the adapter implements HasItemListener. While it is null, clicks send
            // nothing.
            actions = if (adapter is HasItemListener) (adapter as HasItemListener).getItemListener() else null
            // Hands this holder to the button, whose connect and disconnect taps are then checked
            // through the two shouldIntercept methods below.
            binding.button.connectClickInterceptor = this
        }

        override fun onRecycled() {
        }

        /**
         * Same payload rule as the header card: an empty list or a known payload redraws, and
         * other payloads only replace the stored item.
         */
        fun applyUpdate(updateObject: CityDetailConnect, payloads: MutableList<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                updateViews()
            } else {
                for (any in payloads) {
                    if (any == UpdateType.UPDATE || any == UpdateType.UPDATE_ANIMATED || any == AdapterPayload.CHANGE) {
                        updateViews()
                    }
                }
            }
        }

        override fun shouldInterceptDisconnect(): Boolean {
            // While an API call is pending, this returns true and sends nothing.
            if (item.isDoingApiCall) return true
            // An Animating button also returns true and sends nothing; otherwise a disconnect is
            // reported as a long click carrying UserConnection.forCity(entityId), and false is
            // returned.
            return if (binding.button.connectState is ConnectionState.Animating) {
                true
            } else {
                actions?.onItemLongClick(UserConnection.forCity(item.entityId))
                false
            }
        }

        /**
         * Uses the same guards as disconnect, but reports the tap as a normal item click.
         */
        override fun shouldInterceptConnect(): Boolean {
            if (item.isDoingApiCall) return true
            return if (binding.button.connectState is ConnectionState.Animating) {
                true
            } else {
                actions?.onItemClick(UserConnection.forCity(item.entityId))
                false
            }
        }

        private fun updateViews() {
            // Icon and text visibility follow !isConnected.
            setVisibleIf(binding.ivIcon, !item.isConnected)
            setVisibleIf(binding.tvText, !item.isConnected)
            // Only isConnected feeds the button state; isDoingApiCall affects the intercept checks
            // but not what is drawn.
            binding.button.applyConnectState(stateFor(item.isConnected))
        }
    }
}
