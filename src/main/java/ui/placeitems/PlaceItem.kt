/*
 * Shows one page as a follow row in a list. PlaceItem wraps a VHUMapPageItem, identifies it by key
 * and decides when the row must be redrawn. PlaceViewHolder binds the row's views and forwards row
 * clicks and connect taps to an events listener taken from the adapter. A bind without payloads
 * draws every field, while a bind with payloads only refreshes the connect button. The connect
 * button asks the holder before each connect or disconnect, and the holder blocks the tap while an
 * API call runs or the button is animating.
 */
package ui.placeitems

import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import app.category3.CategoryFormatter
import app.extensions.setVisibleIf
import app.ui.images.loadImageV2
import app.listing.UpdateType
import app.page.VHUMapPageItem
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder
import app.garbevo.SpanFormatter
import recycling.Recyclable
import recycling.ViewHolderUtils
import app.ui.binding.UserFollowRowBinding
import connection.ConnectClickInterceptor
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.connect.ConnectionState

class PlaceItem(val vhu: VHUMapPageItem): AbstractItem<PlaceItem.PlaceViewHolder>() {
    /** The row's page, under the name the map list controllers read it by. */
    val item: VHUMapPageItem get() = vhu

    override fun getLayoutRes() = R.layout.user_follow_row

    override fun createViewHolder(view: View, adapter: ItemAdapter) = PlaceViewHolder(view,adapter)

    /**
     * Equality and hash use only vhu.key, so two items for the same key count as the same row even
     * when their content differs, and content changes are judged by shouldNotifyChange instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceItem) return false

        if (vhu.key!=other.vhu.key) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.key.hashCode()
    }

    /**
     * Ignores its item and position and only recycles the holder through reloadBinding.
     */
    fun bindItem(adapter: ItemAdapter, holder: PlaceViewHolder, position: Int) {
        holder.reloadBinding()
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: PlaceViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.applyItem(vhu,payloads)
    }

    /**
     * For a PlaceItem, a redraw is needed when the pages differ per sameAs or when the connected
     * or API-call flag changed. For example, the same page going from isConnected false to true
     * returns true. Any other item falls back to the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if(newItem is PlaceItem)
        {
            return !vhu.sameAs(newItem.vhu) || vhu.isConnected != newItem.vhu.isConnected || vhu.isDoingApiCall!=newItem.vhu.isDoingApiCall
        }
        return super.shouldNotifyChange(newItem)
    }

    class PlaceViewHolder(view:View,adapter: ItemAdapter): AbstractThemedImageLoaderViewHolder(view,adapter), Recyclable, ConnectClickInterceptor {

        /**
         * Set in bindViews. The item is set only in applyItem, so clicks or connect taps must not
         * arrive before the first bind or the lateinit access throws.
         */
        private lateinit var binding:UserFollowRowBinding
        private lateinit var item:VHUMapPageItem

        /**
         * Stays null when the adapter is not a ListenerHolder, and in that case clicks and connect
         * taps reach no one.
         */
        private var listener: EventsListener? = null


        private fun handleClick(v:View)
        {
            this.listener?.onItemClick(item.key)
        }

        private fun setOfficialVisible(visible:Boolean)
        {
            setVisibleIf(binding.tvOfficial,visible)
            setVisibleIf(binding.vDot,visible)
        }


        /**
         * Maps the item's isConnected flag onto the button's Connected or Disconnected state.
         */
        private fun updateConnectState(){
            if(item.isConnected){
                binding.followButton.setConnectState(ConnectionState.Connected)
            }else{
                binding.followButton.setConnectState(ConnectionState.Disconnected)
            }
        }

        override fun applyTheme() {
            binding.root.background = getThemedBackground()
        }

        fun reloadBinding()
        {
            ViewHolderUtils.recycle(this)
        }

        // Returning true swallows the click while the button is still animating.
        override fun shouldInterceptConnect(): Boolean {
            // A pending API call also swallows the tap. Only when neither block applies is the
            // listener told to connect, and returning false lets the button go on.
            if(item.isDoingApiCall)
                return true
            if(binding.followButton.connectState is ConnectionState.Animating){
                return true
            }
            listener?.onConnect(item.key)
            return false
        }

        /**
         * Mirrors shouldInterceptConnect for the disconnect tap, with the same blocking checks.
         */
        override fun shouldInterceptDisconnect(): Boolean {
            if(item.isDoingApiCall)
                return true
            if(binding.followButton.connectState is ConnectionState.Animating){
                return true
            }
            listener?.onDisconnect(item.key)
            return false
        }

        override fun bindViews(view: View) {binding = UserFollowRowBinding.bind(view)}
        override fun setupListeners() {
            this.listener = (this.adapter as? ListenerHolder)?.getEventsListener()
            binding.root.setOnClickListener(this::handleClick)
            // Makes the button consult this holder's shouldIntercept methods before it changes
            // state.
            binding.followButton.connectClickInterceptor = this
        }


        fun applyItem(updateObject: VHUMapPageItem, payloads: MutableList<Any>)
        {
            item = updateObject
            // Empty payloads mean a full bind, so every view is drawn from the new item.
            if(payloads.isEmpty()) {
                binding.photo.loadImageV2(item.pageData.image)
                binding.textTwo.text = item.displayName
                setOfficialVisible(item.pageData.isOfficial)
                binding.textOne.setTextOrHide(CategoryFormatter.formatCategories(item.pageData))
                // Yields null when openingHours or hours is missing, and that null is what gets
                // passed to setTextOrHide.
                binding.textFour.setTextOrHide(item.pageData.openingHours?.hours?.status()?.let { SpanFormatter.toDisplayText(it, binding.root.context) })
                updateConnectState()

            }else{
                for(update: Any in payloads)
                {
                    when(update)
                    {
                        // Only these two payloads act. Any other payload leaves the views as they
                        // are, even though item was already replaced above.
                        UpdateType.UPDATE_ANIMATED,AdapterPayload.CHANGE ->{
                            updateConnectState()
                        }

                    }
                }
            }

        }
    }

}

/** The row's official-page label and its status dot. */
private val UserFollowRowBinding.tvOfficial get() = textThree
private val UserFollowRowBinding.vDot get() = dot
