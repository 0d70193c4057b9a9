/*
 * A list item for a FlexibleAdapter that shows one fixed image row. It has no per-position data,
 * so binding does nothing. Its view holder binds the layout once, loads a fixed drawable and
 * colors the views from the theme.
 */
package ui.themed.items

import android.content.res.ColorStateList
import android.view.View

import app.ui.binding.ImageRowBinding

import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ThemedImageItem : AbstractFlexibleItem<ThemedImageItem.ThemedImageViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.image_row

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ThemedImageViewHolder, position: Int, payloads: MutableList<Any>) {
        // Static content: nothing to bind per position
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = ThemedImageViewHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Any other ThemedImageItem counts as equal, since items hold no state.
        if (other !is ThemedImageItem) return false

        return true
    }

    /**
     * This matches equals: every instance shares the class hash.
     */
    override fun hashCode(): Int = javaClass.hashCode()

    class ThemedImageViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): AbstractThemedImageLoaderViewHolder(view, adapter) {

        lateinit var binding: ImageRowBinding

        override fun bindViews(view: View) {
            // applyTheme reads this lateinit binding, so calling applyTheme before bindViews
            // throws UninitializedPropertyAccessException.
            binding = ImageRowBinding.bind(view)
            imageLoader.load(binding.ivImage, R.drawable.action_nav_back)
        }

        override fun applyTheme() {
            binding.ivImage.imageTintList = ColorStateList.valueOf(theme.actionBtnStartColor)
            binding.labelText.setTextColor(theme.textColor)
            binding.textView.setTextColor(theme.subTextColor)
        }

    }

}
