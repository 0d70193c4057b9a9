/*
 * Shows one stamp in a list as an icon with a stamp overlay whose alpha marks whether the item is
 * stamped. A full bind with no payloads resets the load flags, starts the icon load with a
 * listener and sets the overlay. Partial binds only refresh or animate the overlay. The listener
 * and animateStamp share imageLoaded and stampPending, so a reveal requested before the icon
 * finishes loading is held and played once the load succeeds or fails.
 */
package ui.stamp

import recycling.Recyclable

import app.image3.ImageLoader
import app.listing.UpdateType
import androidx.core.content.ContextCompat
import app.stamp.VHUStamp
import app.ui.binding.ImagePairBinding
import app.ui.theme.ThemeDrawables

import animation.OvershootReveal

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

import graphics.utils.dpToPxAsFloat

import javax.inject.Inject

import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter

import items.AbstractItem

/**
 * Equality and hashCode use only the wrapped VHUStamp, so two items holding equal stamps count as
 * the same entry.
 */
class StampAdapterItem(val item: VHUStamp) :
    AbstractItem<StampAdapterItem.StampViewHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.image_pair
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter,
    ): StampViewHolder {
        return StampViewHolder(
            view,
            adapter,
        )
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: StampViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder.applyUpdate(
            item,
            payloads,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StampAdapterItem) {
            return false
        }
        val that: StampAdapterItem? = other as StampAdapterItem?
        if (this.item != that!!.item) return false
        return true
    }

    override fun hashCode(): Int {
        return this.item.hashCode()
    }

    class StampViewHolder(view: View, adapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(
            view,
            adapter,
        ), Recyclable {
        /**
         * Set in bindViews; every other method reaches the views through it, so it must be bound
         * before they run.
         */
        lateinit var binding: ImagePairBinding

        @Inject
        lateinit var stampAnimator: OvershootReveal

        lateinit var item: VHUStamp
        /**
         * True once the current icon request has finished, whether it succeeded or failed; reset
         * on each full bind.
         */
        var imageLoaded: Boolean = false
        /**
         * Set only by animateStamp while the icon is still loading, and cleared only on a full
         * bind.
         */
        var stampPending: Boolean = false

        private val imageLoadListener = object : RequestListener<Drawable> {
            fun handleResourceReady(
                drawable: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                imageLoaded = true

                // A successful load also shows the overlay for a stamped item before any pending
                // reveal runs.
                if (item.stamped) {
                    binding.ivStamp.setAlpha(1f)
                }

                if (stampPending) {
                    animateStamp()
                }

                // Returning false lets Glide go on to set the drawable on the target itself.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                return handleResourceReady(
                    resource,
                    model,
                    target,
                    dataSource,
                    isFirstResource,
                )
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // A failed load still counts as finished, so a pending reveal does not wait
                // forever.
                imageLoaded = true

                if (stampPending) {
                    animateStamp()
                }

                return false
            }
        }

        override fun bindViews(view: View) {
            binding = ImagePairBinding.bind(view)
        }

        override fun injectDependencies() {
            CitiesApplication.getInstance().getAppComponent().injectStampViewHolder(this)
        }

        fun applyUpdate(updateObject: VHUStamp, payloads: MutableList<Any>) {
            item = updateObject

            // An empty payload list means a full rebind, possibly for another stamp, so the load
            // state is reset before the new request.
            if (payloads.isEmpty()) {
                imageLoaded = false
                stampPending = false
                imageLoader.load(
                    binding.ivStamp,
                    item.getIconUrl(),
                    ImageLoader.ImageOptions().listener(imageLoadListener),
                )

                showStamp()
                return
            }

            for (payload in payloads) {
                // Payloads are compared by identity, so only these exact objects match and any
                // other payload is ignored.
                if (payload === UpdateType.UPDATE || payload === AdapterPayload.CHANGE) {
                    showStamp()
                } else if (payload === UpdateType.UPDATE_ANIMATED) {
                    // Example: an UPDATE_ANIMATED payload with animate false only sets the alpha
                    // from stamped, just as UPDATE does.
                    if (item.animate) {
                        animateStamp()
                    } else {
                        showStamp()
                    }
                }
            }
        }

        override fun setupListeners() {
            binding.imageA.background = themeDrawables.createGradient(
                cornerRadii = FloatArray(8) { dpToPxAsFloat(8) },
                color = ContextCompat.getColor(
                    binding.root.getContext(),
                    R.color.gray,
                ),
            )

            binding.imageA.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.getContext(),
                        R.color.gray,
                    ),
                ),
            )

            binding.ivStamp.background = themeDrawables.createOrientedGradient(
                startColor = themeDrawables.getPrimaryColor(),
                endColor = themeDrawables.getPrimaryColor(),
                cornerRadii = FloatArray(8) { dpToPxAsFloat(18) },
            )

            // The overlay starts hidden; showStamp or the load listener makes it visible for
            // stamped items.
            binding.ivStamp.setAlpha(0f)
        }

        private fun showStamp() {
            if (item.stamped) {
                binding.ivStamp.setAlpha(1f)
            } else {
                binding.ivStamp.setAlpha(0f)
            }
        }

        private fun animateStamp() {
            // Defer the animation until the image has finished loading
            if (!imageLoaded) {
                // The listener calls animateStamp again when the load ends, and with imageLoaded
                // true the reveal then plays.
                stampPending = true
                return
            }

            stampAnimator.reveal(binding.ivStamp)
        }
    }
}
