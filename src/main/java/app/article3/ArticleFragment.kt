/*
 * Turns an article into a flat list of adapter rows and shows them in the inherited item adapter.
 * bindArticle puts a header event row first, then one text row per attached file, then rows built
 * from the top-level children of the article's markdown content. Each markdown node kind goes to
 * its own build method, and every build method hands the node to one shared MarkdownViewRenderer.
 * A layout state passed to bindArticle is held until the next onRestoreInstanceState, applied to
 * the list's layout manager once, then cleared. The presenter and fullscreen listener are only
 * stored here and handed back through their getters.
 */
package app.article3

import adapters.setItems
import android.os.Parcelable
import adapters.ItemAdapter
import items.AdapterItem
import app.article2.VhuArticle
import app.article2.VhuArticleFile
import app.feed.items.EventItem
import app.feed.items.TextItem
import app.files.File2
import Sa.ChromeHandlerProvider
import Sa.FullscreenListener
import app.markdown.BulletList
import app.markdown.HardBreakNode
import app.markdown.HeadingNode
import app.markdown.IframeNode
import app.markdown.Image2
import app.markdown.Node
import app.markdown.OrderedListNode
import app.markdown.ParagraphNode
import app.markdown.YoutubeNode
import app.markdown2.MarkdownViewRenderer
import app.presentation.ArticlePresenter
import app.presentation.ArticleView
import app.ui.list.CardLayout.CardPosition
import article.Article
import timber.log.Timber

/**
 * Serves both as the list adapter and as the ArticleView the presenter talks to; getPresenter and
 * getListener return null until setPresenter and setListener have been called.
 */
class ArticleFragment(
    items: List<AdapterItem> = emptyList(),
    clicksListener: Any? = null,
    enabled: Boolean = true
) : ItemAdapter(items, clicksListener, enabled), ArticleView, ChromeHandlerProvider {

    /**
     * One renderer per adapter, shared by every build method below, so all node kinds of one
     * article are rendered by the same instance.
     */
    private val builder = MarkdownViewRenderer()

    override fun buildBulletList(bulletList: BulletList, indent: Int, position: CardPosition): List<AdapterItem> {
        return builder.renderBulletList(bulletList, indent, position)
    }

    override fun buildImageItem(imageNode: Image2, position: CardPosition): AdapterItem {
        return builder.renderImageNode(imageNode, position)
    }

    /**
     * Only direct children of root are visited here; any deeper nesting is left to the renderer
     * methods. An empty root gives an empty list without calling any builder.
     */
    override fun buildNodeItems(root: Node): List<AdapterItem> {
        if (root.children.isEmpty()) return emptyList()

        val adapterItems = root.children.mapIndexedNotNull { index: Int, node: Node ->
            val count = root.children.size + 1
            val i = index + 1
            // Nodes that become a single row are wrapped with listOf so every branch yields a list
            // for flatten; bullet and ordered lists already return lists. Bullet lists start at
            // indent 0, and ordered lists at depth 0 with numbering taken from node.attrs.start.
            when (node) {
                is ParagraphNode -> buildParagraphItem(
                    node,
                    position = CardPosition.resolvePosition(count, i)
                ).let(::listOf)
                is HeadingNode -> buildHeadingItem(node, position = CardPosition.resolvePosition(count, i)).let(::listOf)
                is BulletList -> buildBulletList(node, indent = 0, position = CardPosition.resolvePosition(count, i)) // without indent
                is OrderedListNode -> buildOrderedListItems(node, index = node.attrs.start, 0, position = CardPosition.resolvePosition(count, i))
                is Image2 -> buildImageItem(node, position = CardPosition.resolvePosition(count, i)).let(::listOf)
                is IframeNode -> buildIframeItem(node, position = CardPosition.resolvePosition(count, i)).let(::listOf)
                is HardBreakNode -> buildRuleItem(node, position = CardPosition.resolvePosition(count, i)).let(::listOf)
                is YoutubeNode -> buildYoutubeItem(node, position = CardPosition.resolvePosition(count, i)).let(::listOf)
                else -> {
                    // Unsupported node kinds are logged under the renderer's class name with the
                    // node's class name in upper case; returning null makes mapIndexedNotNull drop
                    // the node, so it adds no row.
                    Timber.d("${MarkdownViewRenderer::class.java.simpleName}: Node ${node::class.java.simpleName.uppercase()} is not yet supported")
                    null
                }
            }
        }.flatten()

        return adapterItems
    }

    override fun buildHeadingItem(heading: HeadingNode, position: CardPosition): AdapterItem {
        return builder.renderHeading(heading, position)
    }

    override fun buildRuleItem(horizontalRuleNode: HardBreakNode, position: CardPosition): AdapterItem {
        return builder.renderHorizontalRule(horizontalRuleNode, position)
    }

    override fun buildIframeItem(iframeNode: IframeNode, position: CardPosition): AdapterItem {
        return builder.renderIframe(iframeNode, position)
    }

    override fun buildOrderedListItems(orderedList: OrderedListNode, index: Int, depth: Int, position: CardPosition): List<AdapterItem> {
        return builder.renderOrderedList(orderedList, index, depth, position)
    }

    override fun buildParagraphItem(paragraph: ParagraphNode, position: CardPosition): AdapterItem {
        return builder.renderParagraph(paragraph, position)
    }

    override fun buildYoutubeItem(youtubeNode: YoutubeNode, position: CardPosition): AdapterItem {
        return builder.renderYoutube(youtubeNode, position)
    }

    private var presenter: ArticlePresenter? = null
    private var listener: FullscreenListener? = null
    private var savedLayoutState: Parcelable? = null

    override fun setPresenter(presenter: ArticlePresenter) {
        this.presenter = presenter
    }

    fun bindArticle(article: Article, savedLayoutState: Parcelable?) {
        // Kept for onRestoreInstanceState, which applies it once the new rows are in place.
        this@ArticleFragment.savedLayoutState = savedLayoutState
        val eventItems = mutableListOf<AdapterItem>().apply {
            // event model for VH
            val eventModel = VhuArticle(article)
            // The header row always comes first, even when the article has no files and no
            // content.
            val eventItem = EventItem(eventModel)
            add(eventItem)

            // True when the markdown has at least one top-level child; content rows then follow
            // the files, so no file row may take the last card position.
            val needEventPadding = article.content.children.isNotEmpty()
            article.files.forEachIndexed { index: Int, file: File2 ->
                val withCard = when {
                    needEventPadding -> CardPosition.MiddlePosition
                    else -> when (index) {
                        article.files.lastIndex -> CardPosition.LastPosition
                        else -> CardPosition.MiddlePosition
                    }
                }
                val mapped = VhuArticleFile(withCard, file)
                val textItem = TextItem(mapped)
                add(textItem)
            }

            // now we build items from the article content

            val nodeItems = buildNodeItems(article.content)

            addAll(nodeItems)
        }
        // setItems receives the whole list at once, in the order header, files, then content rows.
        setItems(eventItems)
    }

    override fun onRestoreInstanceState() {
        super.onRestoreInstanceState()
        // Nothing to restore when bindArticle got no state or it was already used.
        val saved = savedLayoutState ?: return

        // Set the current position of the layout
        recyclerView.layoutManager?.onRestoreInstanceState(saved)

        // Clearing makes the saved position apply once, so later restores do not move the list
        // back to it.
        savedLayoutState = null
    }

    override fun setListener(listener: FullscreenListener) {
        this.listener = listener
    }

    override fun getListener(): FullscreenListener? {
        return this.listener
    }

    override fun getItemTitle(position: Int): String? {
        // checkPosition runs on the position, but no row here has a title, so the result is always
        // null.
        checkPosition(position)
        return null
    }

    override fun getPresenter(): ArticlePresenter? {
        return presenter
    }
}
