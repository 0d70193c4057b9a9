package shortcuts.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.navigation.LeafNode
import shortcuts.model.ShortcutNode

class LeafMapper(
    private val referenceMapper: ShortcutReferenceMapper,
) : Mapper {

    /**
     * Unchecked casts: any other argument type throws ClassCastException.
     */
    override fun mapToDomain(o: Any): Either<*, *> = map(o as ShortcutNode.Leave)
    override fun mapToData(o: Any): Either<*, *> = map(o as LeafNode)

    /**
     * A reference failure is passed through unchanged, and no partial node is built.
     */
    fun map(item: ShortcutNode.Leave): Either<Failure, LeafNode> =
        when (val result = referenceMapper.toDomain(item.reference)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(
                LeafNode(
                    nodeId = item.id,
                    icon = item.icon,
                    name = item.name,
                    reference = result.value
                )
            )
        }

    /**
     * Reverse of the domain mapping: id, icon and name are copied as is, and only the reference is
     * converted.
     */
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
