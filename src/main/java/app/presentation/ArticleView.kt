/*
 * Declares the builders that turn an article's markdown node tree into adapter items.
 * buildNodeItems starts from the root. Each of the other builders handles one kind of node and
 * takes the CardPosition that node's card is placed at. List builders return several items, and
 * the view also holds the presenter that screens set on it.
 */
package app.presentation

import app.markdown.BulletList
import app.markdown.HardBreakNode
import app.markdown.HeadingNode
import app.markdown.IframeNode
import app.markdown.Image2
import app.markdown.Node
import app.markdown.OrderedListNode
import app.markdown.ParagraphNode
import app.markdown.YoutubeNode
import app.ui.list.CardLayout.CardPosition
import items.AdapterItem

/**
 * The article detail list: builds list items from an article's content nodes.
 */
interface ArticleView {

    /**
     * indent is the nesting level of this bullet list, so nested lists can be built by calling
     * back with a larger value.
     */
    fun buildBulletList(bulletList: BulletList, indent: Int, position: CardPosition): List<AdapterItem>

    fun buildImageItem(imageNode: Image2, position: CardPosition): AdapterItem

    /**
     * The only builder that takes no CardPosition; it starts from the tree's root.
     */
    fun buildNodeItems(root: Node): List<AdapterItem>

    fun buildHeadingItem(heading: HeadingNode, position: CardPosition): AdapterItem

    fun buildRuleItem(horizontalRuleNode: HardBreakNode, position: CardPosition): AdapterItem

    fun buildIframeItem(iframeNode: IframeNode, position: CardPosition): AdapterItem

    /**
     * Takes both index and depth, besides the position, unlike the bullet builder's single indent.
     */
    fun buildOrderedListItems(orderedList: OrderedListNode, index: Int, depth: Int, position: CardPosition): List<AdapterItem>

    fun buildParagraphItem(paragraph: ParagraphNode, position: CardPosition): AdapterItem

    fun buildYoutubeItem(youtubeNode: YoutubeNode, position: CardPosition): AdapterItem

    fun setPresenter(presenter: ArticlePresenter)

    /**
     * Nullable, so callers must handle a view whose presenter has not been set yet.
     */
    fun getPresenter(): ArticlePresenter?
}
