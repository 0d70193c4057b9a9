package app.converter

import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.error.BuildError
import app.markdown.Node
import app.markdown.NodeType
import app.mapping3.Mapper
import rte.dto.NodeDTO

class DocumentConverter(
    private val nodeFactory: NodeFactory,
    private val markMapper: MarkMapper,
): Mapper<NodeDTO, Node> {

    override fun toDomain(item: NodeDTO): Either<BuildError, Node> = convertRoot(item)

    override fun toData(item: Node): Either<BuildError, NodeDTO> = convertTree(item)

    /*
        DTO tree to node classes
     */
    fun convertRoot(item: NodeDTO): Either<BuildError, Node> {
        // Only the root is checked here, and nested node types are handled by NodeFactory, so a
        // DTO whose top type is, for example, paragraph is rejected before anything is built.
        if (item.type != NodeType.NODE_DOCUMENT.string) return Either.Left(BuildError.InvalidRoot("Root node needs to be of type document"))
        return nodeFactory.convertNode(item)
    }

    /*
        Node classes to DTO tree
     */
    fun convertTree(item: Node): Either<BuildError, NodeDTO> {
        // Always returns Right, and attributes is written as null, so a node's attributes reach
        // the DTO only through the marks that markMapper derives from them.
        return Either.Right(NodeDTO(
            attributes = null,
            content = mutableListOf<NodeDTO>().apply {
                item.children.forEach { child ->
                    convertTree(child).getOrNull()?.let {
                        this.add(it)
                    }
                }
            },
            marks = markMapper.mapMarks(item.attributes).getListOrEmpty(),
            text = (item.label),
            type = item.type.string,
        ))
    }
}
