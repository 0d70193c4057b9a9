package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.extensions.setGone
import app.ui.binding.ProfileHeaderBinding2
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable

/**
 * Base of the search delegates' holders: binds its views once through initViews, then shows each
 * item handed to bind, which it keeps for the holder's later reads.
 */
abstract class ThemedFastViewHolder<T : Any>(
    view: View, adapter: ItemAdapter
) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

    private lateinit var item: T

    fun getItem(): T = item

    fun setItem(value: T) {
        item = value
    }

    override fun bindViews(view: View) = initViews(view)

    protected abstract fun initViews(view: View)

    abstract fun bind(updateObject: T, payloads: MutableList<Any>)

    fun setGone(view: View) = view.setGone()

    fun styleHeader(headerBinding: ProfileHeaderBinding2) {
        headerBinding.root.applyRipple = false
        headerBinding.rightLayout.applyRipple = false
        headerBinding.ivMore.setGone()
    }
}
