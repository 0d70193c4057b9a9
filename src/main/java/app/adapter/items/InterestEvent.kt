package app.adapter.items

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import adapters.FlexibleItemAdapter as ItemAdapter
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import items.AbstractItem

/**
 * The single row a coupon list shows while it has no coupons: a spinner while they load, the
 * empty-state message once loading is done.
 */
class InterestEvent(val loading: Boolean) : AbstractItem<InterestEvent.StateViewHolder>() {

    /** The screen a coupon list reports to; the lists hold it for their rows. */
    interface InterestApplied

    override fun getLayoutRes(): Int = R.layout.item_coupon_list_state

    override fun createViewHolder(view: View, adapter: ItemAdapter) = StateViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: StateViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(loading)
    }

    override fun equals(other: Any?): Boolean = other is InterestEvent && other.loading == loading

    override fun hashCode(): Int = loading.hashCode()

    class StateViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter) {

        private lateinit var progressBar: ProgressBar
        private lateinit var emptyText: TextView

        override fun bindViews(view: View) {
            progressBar = view.findViewById(R.id.progress_bar)
            emptyText = view.findViewById(R.id.empty_text)
        }

        fun bind(loading: Boolean) {
            progressBar.isVisible = loading
            emptyText.isVisible = !loading
        }
    }
}
