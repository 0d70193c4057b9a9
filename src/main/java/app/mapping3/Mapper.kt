package app.mapping3

import app.either.Either
import app.failure.Failure

/**
 * Maps between a data (transfer) type D and its domain type M, both ways. A value that can't be
 * mapped gives a Failure.
 */
interface Mapper<D, M> {

    /**
     * Each direction is one call under several names (toDomain, mapFirst, mapForward, mapToDomain,
     * mapToEntity, convert, toModel, toDomainModel; toData, toDto, mapSecond, mapBackward,
     * mapToModel, convertBack, toDtoModel), as the mappers name it: an implementer overrides one of each.
     */
    fun toDomain(item: D): Either<Failure, M> = mapFirst(item)

    fun mapFirst(item: D): Either<Failure, M> = mapForward(item)

    fun mapForward(item: D): Either<Failure, M> = mapToDomain(item)

    fun mapToDomain(item: D): Either<Failure, M> = mapToEntity(item)

    fun mapToEntity(item: D): Either<Failure, M> = convert(item)

    fun convert(item: D): Either<Failure, M> = toModel(item)

    fun toModel(item: D): Either<Failure, M> = toDomainModel(item)

    fun toDomainModel(item: D): Either<Failure, M> = toDomain(item)

    fun toData(item: M): Either<Failure, D> = toDto(item)

    fun toDto(item: M): Either<Failure, D> = mapSecond(item)

    fun mapSecond(item: M): Either<Failure, D> = mapBackward(item)

    fun mapBackward(item: M): Either<Failure, D> = mapToModel(item)

    fun mapToModel(item: M): Either<Failure, D> = convertBack(item)

    fun convertBack(item: M): Either<Failure, D> = toDtoModel(item)

    fun toDtoModel(item: M): Either<Failure, D> = toData(item)
}

/** toData under the name the opening-hours mapper uses (mappers that declare their own mapToDto keep it). */
fun <D, M> Mapper<D, M>.mapToDto(item: M): Either<Failure, D> = toData(item)

/** Maps each data item to the domain; items that fail are skipped. */
fun <D, M> Mapper<D, M>.mapItems(list: List<D>?): Either<Failure, List<M>> =
    ResultListMapper.mapItems(this, list.orEmpty())

/** Maps each domain item back to data; items that fail are skipped. */
fun <D, M> Mapper<D, M>.mapItemsSecond(list: List<M>?): Either<Failure, List<D>> =
    ResultListMapper.mapItemsSecond(this, list.orEmpty())

/** mapList under the name the waste-calendar mappers use. */
fun <D, M> Mapper<D, M>.mapListToDomain(list: List<D>): Either<Failure, List<M>> = mapList(list)

/** Maps every domain item back to data; the first item that fails fails the whole list. */
fun <D, M> Mapper<D, M>.mapListToData(list: List<M>): Either<Failure, List<D>> {
    val mapped = mutableListOf<D>()
    for (item in list) {
        when (val result = toData(item)) {
            is Either.Right -> mapped.add(result.value)
            is Either.Left -> return Either.Left(result.value)
        }
    }
    return Either.Right(mapped)
}

/** Maps every data item to the domain; the first item that fails fails the whole list, and no partial list is returned. */
fun <D, M> Mapper<D, M>.mapList(list: List<D>): Either<Failure, List<M>> {
    val mapped = mutableListOf<M>()
    for (item in list) {
        when (val result = toDomain(item)) {
            is Either.Right -> mapped.add(result.value)
            is Either.Left -> return Either.Left(result.value)
        }
    }
    return Either.Right(mapped)
}
