/*
 * Converts leaf nodes between the shortcut model and the navigation model in both directions. Id,
 * icon and name are copied as they are, and the reference goes through ShortcutReferenceMapper. If
 * the reference fails to convert, the whole conversion fails.
 */
package shortcuts.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.navigation.NavigationNode.LeafNode
import shortcuts.model.ShortcutNode

class LeafMapper(
    private val referenceMapper: ShortcutReferenceMapper,
) : Mapper<ShortcutNode.Leave, LeafNode> {

    /**
     * Both interface directions route to the public map overloads, which ShortcutMapper calls
     * directly.
     */
    override fun toDomain(item: ShortcutNode.Leave): Either<Failure, LeafNode> = map(item)
    override fun toData(item: LeafNode): Either<Failure, ShortcutNode.Leave> = map(item)

    /**
     * The reference failure is wrapped in a new Left because the Right type differs, and no leaf
     * is built in that case.
     */
    fun map(item: ShortcutNode.Leave): Either<Failure, LeafNode> =
        when (val result = referenceMapper.toDomain(item.reference)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(
                LeafNode(
                    id = item.id,
                    icon = item.icon,
                    name = item.name,
                    reference = result.value
                )
            )
        }

    fun map(item: LeafNode): Either<Failure, ShortcutNode.Leave> =
        when (val result = referenceMapper.toDto(item.reference)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(
                ShortcutNode.Leave(
                    id = item.id,
                    icon = item.icon,
                    reference = result.value,
                    name = item.name
                )
            )
        }
}
