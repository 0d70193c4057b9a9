/*
 * Turns a city entry of a post resource into a PostResourceCity. RecordDataMapper copies the id,
 * name, population and an optional profile image into PostResourceCity.Data, and RecordMapper
 * wraps that data. Each map override only delegates to its named method.
 */
package app.mapper3

import app.album.mapper.MediaItemMapper
import app.content.PostResourceCity
import app.either.Either
import app.either.map
import app.failure.Failure
import app.either.getOrNull
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class RecordMapper(private val dataMapper: RecordDataMapper) : Mapper2<PostResourceDTO.Data.City, PostResourceCity> {

    override fun map(o: PostResourceDTO.Data.City): Either<Failure, PostResourceCity> {
        return mapRecord(o as PostResourceDTO.Data.City)
    }

    fun mapRecord(item: PostResourceDTO.Data.City): Either<Failure, PostResourceCity> {
        return dataMapper.mapRecordData(item)
            .map {
                // The id appears twice, on the wrapper and inside data, and both come from the
                // same item.id.
                PostResourceCity(
                    id = item.id,
                    data = it
                )
            }
    }

    class RecordDataMapper(private val imageMapper: MediaItemMapper) : Mapper2<PostResourceDTO.Data.City, PostResourceCity.Data> {

        override fun map(o: PostResourceDTO.Data.City): Either<Failure, PostResourceCity.Data> {
            return mapRecordData(o as PostResourceDTO.Data.City)
        }

        fun mapRecordData(item: PostResourceDTO.Data.City): Either<Failure, PostResourceCity.Data> {
            return Either.Right(
                PostResourceCity.Data(
                    id = item.id,
                    name = item.name,
                    population = item.population,
                    profileImage = item.profileImage?.let {
                        // A null profile image stays null. The conversion result is reduced to a
                        // nullable value with getOrNull, so mapRecordData still returns Right even
                        // when the image fails to convert.
                        imageMapper.toData(it).getOrNull()
                    }
                )
            )
        }

    }
}
