/*
 * Casts each element of an untyped list to the mapper's input type and maps it with Mapper2; the
 * returned Either is always Right, empty when every item fails.
 */
package app.mapping3

import app.either.Either
import timber.log.Timber

object SingleResultListMapper {

	// Collects successful values; failed items are logged and skipped
	@Suppress("UNCHECKED_CAST")
	fun <I, O> mapItems(
		mapper: Mapper2<I, O>,
		list: List<*>
	): Either<Nothing, List<O>> {
		val mappedList = mutableListOf<O>()
		for (item in list) {
			when (val result = mapper.map(item as I)) {
				is Either.Right -> mappedList.add(result.value)
				is Either.Left -> Timber.w("mapList: ${result.value}")
			}
		}

		return Either.Right(mappedList)
	}

}
