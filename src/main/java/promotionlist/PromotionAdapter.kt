/*
 * A RecyclerView adapter that shows Promotion cards from a mutable list it is given and edits in
 * place. setItems swaps that list's contents and redraws every row; binding fills the title, the
 * text and a cover loaded with Glide, and a tap reports the bound promotion to whichever listener
 * is set at that moment.
 */
package promotionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.promotion.Promotion
import com.bumptech.glide.Glide
import com.evtevan.cities.R

/**
 * Shows promotions as cards with their cover, title and text; a tap hands the promotion to the
 * listener.
 */
class PromotionAdapter(private val items: MutableList<Promotion>) :
    RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {

    private var listener: ItemClickListener? = null

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    /** Replaces the shown promotions with those in [promotions] and redraws the list. */
    fun setItems(promotions: List<*>, animate: Boolean) {
        items.clear()
        // Entries that are not Promotion are dropped, so a list of three where one is a string
        // shows two cards; since items is the caller's own list, its contents change too.
        items.addAll(promotions.filterIsInstance<Promotion>())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder =
        PromotionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promotion, parent, false))

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val promotion = items[position]
        holder.title.text = promotion.title
        holder.text.text = promotion.text
        // Calling into on the same ImageView replaces its earlier request, so a reused holder does
        // not end up showing the previous card's cover.
        Glide.with(holder.image).load(promotion.getCover()?.url).placeholder(R.drawable.ic_placeholder).into(holder.image)
        // The lambda reads listener at tap time, not at bind time, so a listener set or cleared
        // after binding still applies; with no listener the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(promotion) }
    }

    class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.promotionImage)
        val title: TextView = view.findViewById(R.id.promotionTitle)
        val text: TextView = view.findViewById(R.id.promotionText)
    }
}
