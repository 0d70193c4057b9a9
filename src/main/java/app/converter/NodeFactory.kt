/*
 * Recursively turns a NodeDTO subtree into domain Nodes. convertNode chooses a builder from the
 * type, copies positions and text, and converts marks through MarkCreator. It then attaches
 * attributes from NodeAttributesFactory and recurses into content before building. depth grows by
 * one per level and is passed to both marks and children, and the first failing mark or child
 * aborts the whole conversion with its error.
 */
package app.converter

import app.either.Either
import app.error.BuildError
import app.markdown.BlockQuote
import app.markdown.BulletList
import app.markdown.Document
import app.markdown.HardBreak
import app.markdown.HardBreakNode
import app.markdown.HeadingNode
import app.markdown.IframeNode
import app.markdown.Image2
import app.markdown.ImageNode
import app.markdown.ListItemNode
import app.markdown.MentionNode
import app.markdown.Node
import app.markdown.NodeType
import app.markdown.OrderedListNode
import app.markdown.ParagraphNode
import app.markdown.TextNode
import app.markdown.YoutubeNode
import richtext.marks.Mark
import rte.dto.NodeDTO

class NodeFactory(
    private val markFactory: MarkCreator,
    private val nodeAttributesFactory: NodeAttributesFactory,
) {
    /**
     * Any type without a listed builder ends in UnsupportedNode at once, before its marks or
     * children are examined.
     */
    fun convertNode(dto: NodeDTO, depth: Int = 0): Either<BuildError, Node> {
        // Create builder based on type
        val builder = when(NodeType.fromString(dto.type)) {
            NodeType.NODE_BLOCKQUOTE -> BlockQuote.Builder()
            NodeType.NODE_BULLET_LIST -> BulletList.Builder()
            NodeType.NODE_CUSTOM_IMAGE -> Image2.Builder()
            NodeType.NODE_DOCUMENT -> Document.Builder()
            NodeType.NODE_HARD_BREAK -> HardBreak.Builder()
            NodeType.NODE_HEADING -> HeadingNode.HeadingBuilder()
            // Horizontal rules are built with the hard break node builder.
            NodeType.NODE_HORIZONTAL_RULE -> HardBreakNode.HardBreakBuilder()
            NodeType.NODE_IFRAME -> IframeNode.IframeBuilder()
            NodeType.NODE_IMAGE -> ImageNode.ImageBuilder()
            NodeType.NODE_LIST_ITEM -> ListItemNode.ListItemBuilder()
            NodeType.NODE_MENTION -> MentionNode.MentionBuilder()
            NodeType.NODE_ORDERED_LIST -> OrderedListNode.OrderedListBuilder()
            NodeType.NODE_PARAGRAPH -> ParagraphNode.ParagraphBuilder()
            NodeType.NODE_TEXT -> TextNode.TextBuilder()
            NodeType.NODE_YOUTUBE -> YoutubeNode.YoutubeBuilder()
            else -> null
        } ?: return Either.Left(BuildError.UnsupportedNode("${NodeFactory::class.java.simpleName}: Node ${dto.type.uppercase()} is not yet supported"))

        // Set properties
        builder.startLine = dto.from
        builder.endLine = dto.to
        builder.text = dto.text

        // Convert marks
        builder.marks = (mutableListOf<Mark>().apply {
            // A null marks list yields an empty list. The return inside apply exits convertNode
            // itself, so one bad mark fails this node and every ancestor.
            dto.marks?.forEach { mark ->
                when (val evalMark = markFactory.createMark(mark, depth + 1)) {
                    is Either.Right -> evalMark.value.let { add(it) }
                    is Either.Left -> return Either.Left(evalMark.value)
                }
            }
        })

        // Convert NodeAttributes
        val attributes = nodeAttributesFactory.toNodeAttributes(dto)
        // A Left here, for example for a paragraph without align, is not a failure: attrs is
        // simply left unset.
        if (attributes is Either.Right) {
            builder.attrs = attributes.value
        }

        // Convert child nodes
        val children = mutableListOf<Node>().apply {
            // Children are converted depth first and in order, and a Left from any descendant is
            // passed up unchanged through each level of recursion.
            dto.content?.forEach { item ->
                when (val child = convertNode(item, depth + 1)) {
                    is Either.Right -> child.value.let { add(it) }
                    is Either.Left -> return Either.Left(child.value)
                }
            }
        }
        builder.children = children

        // Checking the assembled fields is left to build(), which returns its own Either.
        return builder.build()
    }
}
