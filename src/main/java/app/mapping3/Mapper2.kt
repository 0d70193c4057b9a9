package app.mapping3

import app.either.Either
import app.failure.Failure

/**
 * Maps a value of type I to type O, one way. A value that can't be mapped gives a Failure.
 * map, mapItem and loadFileData are one call under three names (the waste-calendar mappers name it
 * mapItem, the notice loader loadFileData): an implementer overrides one of them.
 */
interface Mapper2<I, O> {

    fun map(item: I): Either<Failure, O> = mapItem(item)

    fun mapItem(item: I): Either<Failure, O> = loadFileData(item)

    fun loadFileData(item: I): Either<Failure, O> = map(item)
}

/** mapList under the name the notice repository uses. */
fun <I, O> Mapper2<I, O>.loadFileDataList(list: List<I>): Either<Failure, List<O>> = mapList(list)

/** Maps each item; items that fail are logged and skipped, so the result is always Right. */
fun <I, O> Mapper2<I, O>.mapList(list: List<I>): Either<Failure, List<O>> {
    val mapped = mutableListOf<O>()
    for (item in list) {
        when (val result = map(item)) {
            is Either.Right -> mapped.add(result.value)
            is Either.Left -> timber.log.Timber.w("mapList: ${result.value}")
        }
    }
    return Either.Right(mapped)
}
