/*
 * Shows stamp items and, once entered, marks a chosen range of them as stamped one after another.
 * setItemsAnimated stores the range and replaces the items. onEnter waits 1000 ms and then posts
 * one update per item in the range at 500 ms steps. Positions are 1-based, with the lower bound
 * excluded and the upper bound included.
 */
package app.carousel

import android.os.Handler
import app.listing.UpdateType
import app.stamp.VHUStamp
import kotlin.jvm.internal.Ref
import adapters.ItemAdapter
import adapters.updateItems
import ui.stamp.StampAdapterItem

/**
 * Adapter that animates the stamp items of a given range one after another.
 */
class AnimatedItemsAdapter(
        items: MutableList<StampAdapterItem>,
        assistantView: Any? = null,
        isTrackOrientationEnabled: Boolean = false)
    : ItemAdapter(items, assistantView, isTrackOrientationEnabled) {


    private var animateFrom = 0
    private var animateTo = 0

    companion object {
        /**
         * The shared counter spaces the posts. Take animateFrom=2 and animateTo=4: items at
         * indices 2 and 3 match, and they get delays of 0 ms and 500 ms, which is 1000 ms and 1500
         * ms after onEnter.
         */
        private fun animateItemsStaggered(adapter: AnimatedItemsAdapter, delay: Ref.IntRef) {
            adapter.currentItems.forEachIndexed { i, it ->
                val iPosition = i+1
                if (iPosition > adapter.animateFrom
                        && iPosition <= adapter.animateTo) {

                    Handler().postDelayed({
                        animateItem(it as StampAdapterItem, adapter)
                    }, delay.element * 500L)
                    delay.element++
                }
            }
        }

        private fun animateItem(it: StampAdapterItem, adapter: AnimatedItemsAdapter) {
            it.item.stamped = true
            it.item.animate = true
            adapter.updateItem(it, UpdateType.UPDATE_ANIMATED)
        }
    }

    fun setItemsAnimated(items: List<VHUStamp>, animateFrom: Int, animateTo: Int) {
        this.animateFrom = animateFrom
        this.animateTo = animateTo
        val adapterItems = items.map { StampAdapterItem(it) }
        updateItems(adapterItems)
    }

    /** Shows [items], the stamps after [animateFrom] up to [animateTo] animating in on entering. */
    fun submitStamps(items: List<VHUStamp>, animateFrom: Int, animateTo: Int) =
        setItemsAnimated(items, animateFrom, animateTo)

    override fun onEnter() {
        super.onEnter()
        val delay = Ref.IntRef()
        Handler().postDelayed({
            animateItemsStaggered(this, delay)
        }, 1000)
    }

    override fun getItemTitle(index: Int): String? {
        return null
    }
}
