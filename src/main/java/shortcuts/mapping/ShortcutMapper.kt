/*
 * Converts shortcut trees to navigation trees and back, recursing through parent nodes and passing
 * leaves to LeafMapper. Children that fail to map are dropped instead of failing the parent, so
 * both directions return Right.
 */
package shortcuts.mapping

import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.mapping3.Mapper
import app.navigation.NavigationNode.LeafNode
import app.navigation.NavigationNode
import app.navigation.NavigationNode.ParentNode
import shortcuts.model.ShortcutNode

class ShortcutMapper(
    private val leaveMapper: LeafMapper,
) : Mapper<ShortcutNode.Parent, ParentNode> {

    override fun toDomain(item: ShortcutNode.Parent): Either<Failure, ParentNode> = map(item)

    override fun toData(item: ParentNode): Either<Failure, ShortcutNode.Parent> = map(item)

    fun map(item: ShortcutNode.Parent): Either<Failure, ParentNode> {
        // Children that fail to map are left out
        val childNodesResult: List<NavigationNode> = item.nodes.mapNotNull { node ->
            when (node) {
                is ShortcutNode.Leave -> leaveMapper.map(node)
                is ShortcutNode.Parent -> map(node)
                is ShortcutNode.NotImplemented -> Either.Left(Failure.Idle)
            }.getOrNull()
        }
        val parentNode = ParentNode(
            id = item.id,
            icon = item.icon,
            name = item.name,
            shortcutNodes = childNodesResult
        )

        // Parent links can only be set after the parent exists, because the children are built
        // first. Dropped children, whether NotImplemented or failed, get no link. Example: two
        // leaves and one NotImplemented give a parent with two linked children.
        childNodesResult.forEach { it.parent = parentNode }
        return Either.Right(parentNode)
    }

    /**
     * This direction sets no parent links, and it also skips any child whose mapping fails.
     */
    fun map(item: ParentNode): Either<Failure, ShortcutNode.Parent> {
        val nodesResult: List<ShortcutNode> = item.shortcutNodes.mapNotNull { node ->
            when (node) {
                is LeafNode -> leaveMapper.map(node)
                is ParentNode -> map(node)
            }.getOrNull()
        }

        return Either.Right(
            ShortcutNode.Parent(
                id = item.id,
                nodes = nodesResult,
                icon = item.icon,
                name = item.name
            )
        )
    }
}
