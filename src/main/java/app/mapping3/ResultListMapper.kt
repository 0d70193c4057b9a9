package app.mapping3

import app.either.Either
import app.failure.Failure
import timber.log.Timber

object ResultListMapper {

	// Collects successful values; failed items are logged and skipped
	fun <T1, T2> mapItems(
		mapper: Mapper<T1, T2>,
		list: List<T1>
	): Either<Nothing, List<T2>> {
		val mappedList = mutableListOf<T2>()
		for (item in list) {
			when (val result = mapper.toDomain(item)) {
				is Either.Right -> mappedList.add(result.value)
				is Either.Left -> Timber.w("mapList: ${result.value}")
			}
		}

		// Always Right, even when every item failed; an empty input gives an empty list.
		return Either.Right(mappedList)
	}

	/** mapItems under the name the DTO list mappers use. */
	fun <T1, T2> mapItemsFirst(
		mapper: Mapper<T1, T2>,
		list: List<T1>
	): Either<Nothing, List<T2>> = mapItems(mapper, list)

	/**
	 * Like mapItems but maps back with mapper.toData; failed items are logged and skipped, and the
	 * result is always Right.
	 */
	fun <T1, T2> mapItemsSecond(
		mapper: Mapper<T1, T2>,
		list: List<T2>
	): Either<Nothing, List<T1>> {
		val mappedList = mutableListOf<T1>()
		for (item in list) {
			when (val result = mapper.toData(item)) {
				is Either.Right -> mappedList.add(result.value)
				is Either.Left -> Timber.w("mapList: ${result.value}")
			}
		}

		return Either.Right(mappedList)
	}

}
