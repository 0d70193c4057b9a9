package app.mapping3

import app.either.Either
import app.failure.Failure

/**
 * Maps between a data (transfer) type D and its domain type M, both ways. A value that can't be
 * mapped gives a Failure.
 */
interface Mapper<D, M> {

    fun toDomain(item: D): Either<Failure, M>

    fun toData(item: M): Either<Failure, D>
}

/** Maps each data item to the domain; items that fail are skipped. */
fun <D, M> Mapper<D, M>.mapItems(list: List<D>?): Either<Failure?, List<M>?> =
    ResultListMapper.mapItems(this, list.orEmpty())

/** Maps each domain item back to data; items that fail are skipped. */
fun <D, M> Mapper<D, M>.mapItemsSecond(list: List<M>?): Either<Failure?, List<D>?> =
    ResultListMapper.mapItemsSecond(this, list.orEmpty())
