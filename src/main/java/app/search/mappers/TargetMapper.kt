/*
 * Converts between the domain Place and the search2 Target, each of which is either a city or a
 * page carrying an id and a name.
 */
package app.search.mappers

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.feed3.Place
import search2.Target

class TargetMapper : Mapper<Place,Target> {
    override fun toData(item: Target): Either<Failure, Place> {
        return Either.Right(when (item) {
            is Target.City -> {
                Place.City(
                        item.cityId,
                        item.name
                )
            }
            is Target.Page -> {
                Place.Page(
                        item.pageId,
                        item.name
                )
            }
        })
    }

    override fun toDomain(item: Place): Either<Failure, Target> {
        return Either.Right(when (item) {
            is Place.City -> {
                Target.City(
                        item.id,
                        item.name
                )
            }
            is Place.Page -> {
                Target.Page(
                        item.id,
                        item.name
                )
            }
        })
    }

}
