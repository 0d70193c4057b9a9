package app.screen

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.map.model.MapCityList

/**
 * Gives the cities that the map shows, with their addresses; it takes no parameter. (Kotlin copy of
 * Screen.java, which declares no member; the map's view model invokes it.)
 */
interface Screen : UseCase<Any, Either<Failure, MapCityList>>
