/*
 * Wraps a page block as a clickable two-line list row: the adapter creates an ActionViewHolder for
 * the two-text-row layout, bindViewHolder passes the block to the holder, and the holder fills
 * both text rows from whichever content variant the block holds. A click forwards the block's
 * content to a navigator taken from the adapter, so the holder must have been bound before it is
 * clicked.
 */
package app.mycity.items

import android.view.View
import app.page.model.BlockContent
import app.page.model.PageItem
import recycling.Recyclable
import app.ui.binding.TwoTextRowBinding
import app.ui.list.ThemedCardHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import richtext.render.RichTextItemBuilder

data class ActionItem(
    private var item : PageItem.BlockItem
): AbstractFlexibleItem<ActionItem.ActionViewHolder>(){

    private val template: PageItem = item

    override fun getLayoutRes(): Int {
        return R.layout.list_item_two_text_rows
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ActionViewHolder {
        return ActionViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ActionViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bind(item, payloads)
    }

    class ActionViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ): ThemedCardHolder(view, flexibleAdapter), Recyclable {
        /**
         * Set only by bind and read by onClickItem; a click before the first bind would read it
         * uninitialized.
         */
        lateinit var item: PageItem.BlockItem
        lateinit var binding: TwoTextRowBinding
        /**
         * Null unless the adapter is a RichTextItemBuilder, in which case clicks do nothing.
         */
        private val navigator = (flexibleAdapter as? RichTextItemBuilder)?.actionSet

        override fun onItemBound() {
            binding.firstText.setTextColor(theme.primaryText())
        }
        override fun bindViews(view: View) {
            binding = TwoTextRowBinding.bind(view)
        }

        override fun setupListeners() {
            binding.root.setOnClickListener(::onClickItem)
        }

        private fun onClickItem(view: View) {
            navigator?.navigate(item.item)
        }

        /**
         * Keeps the block for later clicks, applies card styling from its position, then picks
         * texts by content type; for a Linked block, the second row gets the title and the first
         * row gets the link text.
         */
        fun bind(updateObject: PageItem.BlockItem, payloads: List<Any>) {
            item = updateObject
            bindCardLayout(updateObject.position)
            updateObject.item.apply {
                with(binding.secondText) {
                    when(this@apply) {
                        is BlockContent.Content.Linked ->{
                            text = data.title
                            binding.firstText.text = data.link.text
                        }
                        is BlockContent.Content.Plain -> {
                            text = data.title
                            binding.firstText.text = data.subtitle
                        }
                        is BlockContent.Content.Simple -> {
                            text = data.subtitle
                            binding.firstText.text = data.id
                        }
                        is BlockContent.Content.Titled -> {
                            text = data.title
                            binding.firstText.text = data.author.name
                        }
                    }
                }
            }
        }
    }
}
