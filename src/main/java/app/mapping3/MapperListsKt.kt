package app.mapping3

import app.either.Either
import app.failure.Failure

/** Maps a list to the domain, item by item, under the name the mappers' callers use. */
fun <D, M> Mapper<D, M>.toDomainList(list: List<D>?): Either<Failure, List<M>> = mapList(list.orEmpty())

/** Maps a list back to data, item by item, under the name the mappers' callers use. */
fun <D, M> Mapper<D, M>.toDataList(list: List<M>?): Either<Failure, List<D>> = mapListToData(list.orEmpty())

/** toDataList under the name the translation mappers use. */
fun <D, M> Mapper<D, M>.toDtoList(list: List<M>?): Either<Failure, List<D>> = toDataList(list)

/** toDomainList and toDataList under the names the translation mappers' callers use. */
fun <D, M> Mapper<D, M>.toEcList(list: List<D>?): Either<Failure, List<M>> = toDomainList(list)

fun <D, M> Mapper<D, M>.toDcList(list: List<M>?): Either<Failure, List<D>> = toDataList(list)
