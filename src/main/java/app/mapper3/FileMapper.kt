/*
 * Maps a file payload to a PostResourceFile. FileDataMapper builds a File2 from the payload's
 * name, type, size and url, and FileMapper wraps that result with the payload id.
 */
package app.mapper3

import app.content.PostResourceFile
import app.either.Either
import app.either.map
import app.either.toRight
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.files.File2
import app.media2.FileType
import app.mapping3.Mapper2

class FileMapper(private val dataMapper: FileDataMapper) : Mapper2<PostResourceDTO.Data.File, PostResourceFile> {
	override fun map(item: PostResourceDTO.Data.File): Either<Failure, PostResourceFile> = mapFile(item)

	fun mapFile(item: PostResourceDTO.Data.File) = this.dataMapper.mapFileData(item).map { PostResourceFile(item.id, it) }

	class FileDataMapper : Mapper2<PostResourceDTO.Data.File, PostResourceFile.FileData> {
		override fun map(item: PostResourceDTO.Data.File): Either<Failure, PostResourceFile.FileData> = mapFileData(item)

		fun mapFileData(item: PostResourceDTO.Data.File) : Either<Failure, PostResourceFile.FileData> {
			// The three unnamed arguments are passed as null, so only the title, type, size and
			// url come from the payload.
			val file = File2(
					title = item.fileName,
					fileType = FileType.from(item.fileType),
					null,
					null,
					size = item.size,
					null,
					url = item.url
			)
			// Nothing in this method produces a Left, so the result is always a Right.
			return PostResourceFile.FileData(id = item.id, file).toRight()
		}
	}
}
