/*
 * Models one city row in a recycler list and binds it to a view holder that shows the photo, the
 * title, an optional type label and a connect button. The adapter calls bindViewHolder, which
 * passes the item and any payloads to bindItemData: with no payloads the whole row is drawn, and
 * with payloads only the connect button state is refreshed. shouldNotifyChange compares the
 * connection flags and content of an old and a new model, while equality uses the city id alone,
 * so a rebuilt model with new flags still matches the row it replaces. The holder takes its
 * listener from the adapter and checks each connect button tap against the item's busy flag. Its
 * lateinit item is set only in bindItemData, so clicks and loadImage depend on a bind having
 * happened first.
 */
package app.cardlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.citydetail.VHUCityItem as CityItem
import app.citydetail.id
import app.citydetail.image
import app.citydetail.name
import app.citydetail.type
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.images.loadImageV2
import app.listing.UpdateType
import app.model.permission.UserConnection
import app.ui.binding.ConnectButtonBinding
import app.validation.CityItemListener
import app.validation.CityListenerProvider
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import connection.ConnectClickInterceptor
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable

/**
 * Wraps one city. A copy with changed flags stays equal to this model because only the id is
 * compared.
 */
class CityItemModel(vhu: CityItem) : AbstractItem<RecyclerView.ViewHolder>() {
 
     val item: CityItem = vhu
 
     override fun getLayoutRes(): Int = R.layout.list_item_connected_city
 
     /**
      * Uses the first character of the city name, upper-cased, so "lyon" gives "L".
      */
     override fun getBubbleText(position: Int): String? = item.cityData.name.firstOrNull().toString().uppercase()
 
     override fun unbindViewHolder(
         adapter: ItemAdapter, holder: RecyclerView.ViewHolder,
         position: Int
     ) {
         bindItem(adapter, holder as CityItemViewHolder, position)
     }
 
     override fun createViewHolder(
         view: View,
         adapter: ItemAdapter
     ): CityItemViewHolder = CityItemViewHolder(
         view,
         adapter
     )
 
     override fun bindViewHolder(
         adapter: ItemAdapter, holder: RecyclerView.ViewHolder,
         position: Int, payloads: MutableList<Any>
     ) {
         bindWithPayloads(
             adapter = adapter,
             holder = holder as CityItemViewHolder,
             position = position,
             payloads = payloads
         )
     }
 
     /**
      * Always hands the work to the holder, which picks a full bind or a button-only refresh from
      * the payloads.
      */
     fun bindWithPayloads(
         adapter: ItemAdapter,
         holder: CityItemViewHolder,
         position: Int,
         payloads: MutableList<Any>
     ) {
         holder.bindItemData(
             updateObject = item,
             payloads = payloads,
         )
     }
 
     fun bindItem(
         adapter: ItemAdapter,
         holder: CityItemViewHolder,
         position: Int
     ) {
         holder.loadImage()
     }
 
     /**
      * A change is reported when either connection flag differs or the content does not match. For
      * example, the same city going from isDoingApiCall false to true returns true.
      */
     override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
         return if (newItem is CityItemModel) {
             val areConnectionStatesTheSame =
                 item.isConnected == newItem.item.isConnected && item.isDoingApiCall == newItem.item.isDoingApiCall
             !areConnectionStatesTheSame || !item.matchesContent(newItem.item)
         } else {
             super.shouldNotifyChange(newItem)
         }
     }
 
     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is CityItemModel) return false
         // Only the id is compared, so models that differ in isConnected or isDoingApiCall are
         // still equal.
         return item.cityData.id == other.item.cityData.id
     }
 
     override fun hashCode(): Int {
         return item.cityData.id.hashCode()
     }
 
     class CityItemViewHolder(
         view: View,
         adapter: ItemAdapter
     ) : AbstractThemedImageLoaderViewHolder(view, adapter),
         Recyclable,
         ConnectClickInterceptor {
 
         /**
          * Both lateinit fields throw if they are read before bindViews and bindItemData have run.
          */
         private lateinit var binding: ConnectButtonBinding
         private lateinit var item: CityItem
         /**
          * This stays null when the adapter is not a CityListenerProvider, and then every tap
          * reaches no listener.
          */
         private var listener: CityItemListener? = null
 
         override fun bindViews(view: View) {
             binding = ConnectButtonBinding.bind(view)
         }
 
         override fun setupListeners() {
             listener = (adapter as? CityListenerProvider)?.listener
             binding.root.setOnClickListener {
                 listener?.onItemSelected(item.cityData.id)
             }
             // Makes this holder the button's interceptor, so the two should-intercept methods
             // below decide each tap.
             binding.connectButton.connectClickInterceptor = this
         }
 
         override fun applyTheme() {
             binding.root.background = createBackground()
         }
 
         // Returning true swallows the click while the button is animating
         override fun shouldInterceptDisconnect(): Boolean {
             // While an API call runs, the click is swallowed without calling the listener, so
             // no second request is started.
             return if (item.isDoingApiCall) {
                 true
             } else {
                 // A button that is still animating also swallows the tap, so a second tap is not
                 // acted on while it moves.
                 if (binding.connectButton.connectState is ConnectionState.Animating) {
                     true
                 } else {
                     // Reports the disconnect through onItemLongClick, then returns false so the
                     // tap goes through.
                     listener?.onItemLongClick(connection = UserConnection.forPage(item.entityId))
                     false
                 }
             }
         }
 
         /**
          * Works like the disconnect check, but reports the tap through onItemClick instead.
          */
         override fun shouldInterceptConnect(): Boolean {
             return if (item.isDoingApiCall) {
                 true
             } else {
                 if (binding.connectButton.connectState is ConnectionState.Animating) {
                     true
                 } else {
                     listener?.onItemClick(connection = UserConnection.forPage(item.entityId))
                     false
                 }
             }
         }
 
         /** Loads the bound city's image into the row's photo again. */
         fun loadImage() {
             binding.photo.loadImageV2(item.cityData.image)
         }
 
         fun bindItemData(
             updateObject: CityItem,
             payloads: MutableList<Any>
         ) {
             // This is set before the payload check, so clicks always read the latest flags, even
             // after a button-only bind.
             item = updateObject
             if (payloads.isEmpty()) {
                 item.let {
                     binding.photo.loadImageV2(it.cityData.image)
                     binding.titleText.setText(it.cityData.name)
                     // The type label is hidden when the city has no type, so a recycled row does
                     // not keep an old label.
                     if (it.cityData.type != null) {
                         binding.tvType.setText(
                             it.cityData.type!!.localizedName()
                         )
                         binding.tvType.setVisible()
                     } else {
                         binding.tvType.setGone()
                     }
                     updateConnectState()
                 }
             } else {
                 // Each payload among UPDATE, UPDATE_ANIMATED and CHANGE refreshes the button. Any
                 // other payload is ignored, and the photo and title are left alone.
                 payloads.forEach { newState ->
                     when (newState) {
                         UpdateType.UPDATE,
                         UpdateType.UPDATE_ANIMATED,
                         AdapterPayload.CHANGE -> updateConnectState()
                     }
                 }
             }
         }
 
         /**
          * The button reflects only isConnected. The busy flag is applied through the
          * interceptors, not through the button's state.
          */
         private fun updateConnectState() {
             if (item.isConnected) {
                 binding.connectButton.connectState = ConnectionState.Connected
             } else {
                 binding.connectButton.connectState = ConnectionState.Disconnected
             }
         }
     }
 }
