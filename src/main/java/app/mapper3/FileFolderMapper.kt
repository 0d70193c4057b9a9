/*
 * Maps a file folder payload to a PostResourceFileFolder by copying its id, name and owner id into
 * the folder data and wrapping that with the same id. Nothing in this mapping can fail, so it
 * always returns a Right.
 */
package app.mapper3

import app.failure.Failure
import app.content.PostResourceFileFolder
import app.either.Either
import app.either.map
import app.either.toRight
import app.feed.model.PostResourceDTO
import app.mapping3.Mapper2

class FileFolderMapper(private val dataMapper: FileFolderDataMapper) : Mapper2<PostResourceDTO.Data.FileFolder, PostResourceFileFolder> {
	override fun map(item: PostResourceDTO.Data.FileFolder): Either<Failure, PostResourceFileFolder> = mapFileFolder(item)

	fun mapFileFolder(item: PostResourceDTO.Data.FileFolder) = this.dataMapper.mapFileFolderData(item)
			.map { PostResourceFileFolder(item.id, it) }

	class FileFolderDataMapper : Mapper2<PostResourceDTO.Data.FileFolder, PostResourceFileFolder.FileFolderData> {
		override fun map(item: PostResourceDTO.Data.FileFolder): Either<Failure, PostResourceFileFolder.FileFolderData> = mapFileFolderData(item)

		/**
		 * The payload id is used both here and again by the wrapper in mapFileFolder.
		 */
		fun mapFileFolderData(item: PostResourceDTO.Data.FileFolder) = PostResourceFileFolder.FileFolderData(item.id, item.name, item.ownerId).toRight()
	}
}
