package app.mapping3

import app.either.Either
import timber.log.Timber

object ResultListMapper {

	// Collects successful values; failed items are logged and skipped
	fun <L, R, T1, T2> mapItems(
		mapper: Mapper<L, R, T1, T2>,
		list: List<T1>
	): Either<L?, List<T2>?> {
		val mappedList = mutableListOf<T2>()
		for (item in list) {
			when (val result = mapper.map(item)) {
				is Either.Right -> mappedList.add(result.value)
				is Either.Left -> Timber.p("mapList: ${result.value}")
			}
		}

		// Always Right, even when every item failed; an empty input gives an empty list.
		return Either.Right(mappedList)
	}

	/**
	 * Like mapItems but calls mapper.mapSecond; failed items are logged and skipped, and the
	 * result is always Right.
	 */
	fun <L, R, T1, T2> mapItemsSecond(
		mapper: Mapper<L, R, T1, T2>,
		list: List<T1>
	): Either<L?, List<T2>?> {
		val mappedList = mutableListOf<T2>()
		for (item in list) {
			when (val result = mapper.mapSecond(item)) {
				is Either.Right -> mappedList.add(result.value)
				is Either.Left -> Timber.p("mapList: ${result.value}")
			}
		}

		return Either.Right(mappedList)
	}

}
