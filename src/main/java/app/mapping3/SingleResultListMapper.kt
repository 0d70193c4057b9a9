package app.mapping3

import app.either.Either
import timber.log.Timber

object SingleResultListMapper {

	// Collects successful values; failed items are logged and skipped
	fun <T> mapItems(
		mapper: Mapper2<T, T>,
		list: List<T>
	): Either<T?, List<T>?> {
		val mappedList = mutableListOf<T>()
		for (item in list) {
			when (val result = mapper.map(item)) {
				is Either.Right -> mappedList.add(result.value)
				is Either.Left -> Timber.w("mapList: ${result.value}")
			}
		}

		// Always Right; surviving items keep input order, and all-failed input gives an empty
		// list.
		return Either.Right(mappedList)
	}

}
