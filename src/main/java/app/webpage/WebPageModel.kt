package app.webpage

import app.cardstyle.CardStyleParameter
import app.markdown.Node
import app.markdown.YoutubeNode
import app.ui.list.CardLayout
import app.ui.list.CardLayout.CardPosition

/**
 * One block of a rendered rich-text document: the node it shows and where it sits among the
 * document's cards. MarkdownViewRenderer makes one model per block and the holders in app.holder
 * draw them.
 */
sealed class WebPageModel {
    abstract val position: CardPosition
    abstract val node: Node

    /** The card the block is drawn on, styled for its position in the document. */
    val card: CardLayout get() = CardStyleParameter.create(position)

    /** Differs when the same block moved to another place in the document. */
    val key: CardPosition get() = position

    /** A horizontal rule. */
    data class PlainModel(override val position: CardPosition, override val node: Node) : WebPageModel()

    /** An embedded iframe. */
    data class WebViewModel(override val position: CardPosition, override val node: Node) : WebPageModel()

    /** An image. */
    data class RangeModel(override val position: CardPosition, override val node: Node) : WebPageModel()

    /** A heading with its styled text. */
    data class TextModel(
        override val position: CardPosition,
        override val node: Node,
        val text: CharSequence
    ) : WebPageModel()

    /** A paragraph or list item with its styled text. */
    data class TitleModel(
        override val position: CardPosition,
        override val node: Node,
        val text: CharSequence
    ) : WebPageModel()

    /** An embedded YouTube video. */
    data class WebPageItemModel(override val position: CardPosition, override val node: YoutubeNode) : WebPageModel() {
        val cardLayout: CardLayout get() = card
        val paddingBottom: Int get() = card.paddings?.bottom ?: 0
        val url: String get() = node.attrs.src
    }
}
