/*
 * Wraps CityDetailQuery: execute passes the city id through as CityDetailParams and turns a Right
 * result into ShortcutTree.Content, while a Left passes through unchanged.
 */
package app.city.usecase

import app.either.Either
import app.either.map
import app.failure.Failure
import app.imaging.UseCase
import app.pages.request.CityDetailQuery
import app.shortcuts.model.ShortcutTree
import kotlinx.coroutines.CoroutineDispatcher

/** A city's shortcut folders and shortcuts, from its root folder. */
class GetCityShortcutTreeUseCase(private val cityShortcuts: CityDetailQuery) :
    UseCase<GetCityShortcutTreeUseCase.Params, Either<Failure, ShortcutTree.Content>> {

    /**
     * Reads the query's dispatcher on each access instead of holding one of its own.
     */
    override val dispatcher: CoroutineDispatcher get() = cityShortcuts.dispatcher

    data class Params(val cityId: String)

    override suspend fun execute(params: Params): Either<Failure, ShortcutTree.Content> =
        cityShortcuts.execute(CityDetailQuery.CityDetailParams(params.cityId)).map { ShortcutTree.Content(it) }
}
