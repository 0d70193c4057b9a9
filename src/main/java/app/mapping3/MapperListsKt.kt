package app.mapping3

import app.either.Either
import app.failure.Failure

/** Maps a list to the domain, item by item, under the name the mappers' callers use. */
fun <D, M> Mapper<D, M>.toDomainList(list: List<D>?): Either<Failure, List<M>> = mapList(list.orEmpty())

/** Maps a list back to data, item by item, under the name the mappers' callers use. */
fun <D, M> Mapper<D, M>.toDataList(list: List<M>?): Either<Failure, List<D>> = mapListToData(list.orEmpty())
