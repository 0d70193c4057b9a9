/*
 * Copies a folder path entry's id and name between FileFolderPathDto and FileFolderPath; both
 * directions are plain field copies that return Right, so callers never get a Left from this
 * mapper.
 */
package mapping3

import app.either.Either
import app.either.right
import app.failure.Failure
import filedto.FileFolderPathDto
import app.files.FileFolderPath
import app.mapping3.Mapper

class ValueMapper : Mapper<FileFolderPathDto, FileFolderPath> {

    override fun toDomain(item: FileFolderPathDto): Either<Failure, FileFolderPath> =
        FileFolderPath(
            item.id,
            item.name
        ).right()

    override fun toData(item: FileFolderPath): Either<Failure, FileFolderPathDto> =
        FileFolderPathDto(
            item.id,
            item.name
        ).right()
}
