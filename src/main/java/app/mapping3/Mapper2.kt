package app.mapping3

import app.either.Either
import app.failure.Failure

/**
 * Maps a value of type I to type O, one way. A value that can't be mapped gives a Failure.
 * map, mapItem, loadFileData and toDomain are one call under four names (the waste-calendar mappers
 * name it mapItem, the notice loader loadFileData, the member mappers toDomain): an implementer
 * overrides one of them.
 */
interface Mapper2<I, O> {

    fun map(item: I): Either<Failure, O> = mapItem(item)

    fun mapItem(item: I): Either<Failure, O> = loadFileData(item)

    fun loadFileData(item: I): Either<Failure, O> = toDomain(item)

    fun toDomain(item: I): Either<Failure, O> = map(item)

    /** The same call under the name the search result mapper uses. */
    fun toModel(item: I): Either<Failure, O> = map(item)

    /** The way back, for the mappers that have one; a one-way mapper can't map back and fails. */
    fun reverse(item: O): Either<Failure, I> = Either.Left(Failure.Idle)
}

/** mapList under the name the notice repository uses. */
fun <I, O> Mapper2<I, O>.loadFileDataList(list: List<I>): Either<Failure, List<O>> = mapList(list)

/** Maps every item; the first item that fails to map fails the whole list, and no partial list is returned. */
fun <I, O> Mapper2<I, O>.mapList(list: List<I>): Either<Failure, List<O>> {
    val mapped = mutableListOf<O>()
    for (item in list) {
        when (val result = map(item)) {
            is Either.Right -> mapped.add(result.value)
            is Either.Left -> return Either.Left(result.value)
        }
    }
    return Either.Right(mapped)
}
