/*
 * Converts a folder and its direct contents between FolderDto and FileFolder: files go through
 * ItemMapper and subfolders through the nested ChildMapper, which carries only id, name and size.
 * Subfolders are not expanded further, so each conversion covers one level of the tree.
 */
package mapping3

import app.mapping3.toDomainList
import app.mapping3.toDataList
import app.either.Either
import app.either.getListOrEmpty
import app.failure.Failure
import filedto.FolderDto
import app.files.FileFolder
import app.mapping3.Mapper

class TreeMapper(
    private val leaveMapper: ItemMapper,
    private val parentMapper: ChildMapper
) : Mapper<FolderDto, FileFolder> {

    /**
     * Each mapped file is wrapped in a FileLeaf node, and the last FileFolder argument is null in
     * every case here.
     */
    override fun toDomain(item: FolderDto): Either<Failure, FileFolder> =
        Either.Right(
            FileFolder(
                item.id,
                item.name,
                item.ownerId,
                leaveMapper.toDomainList(item.files).getListOrEmpty().map { FileFolder.Node.FileLeaf(it) },
                parentMapper
                    .toDomainList(item.subFolders)
                    .getListOrEmpty(),
                null
            )
        )

    /**
     * FolderDto takes its arguments as id, subfolders, files, name and owner, an order unlike
     * FileFolder's, so the positions here must match that constructor.
     */
    override fun toData(item: FileFolder): Either<Failure, FolderDto> {
        // Leaves are unwrapped back to plain File2 values before going to the item mapper.
        val fileList = item.files.map { it.file }
        return Either.Right(
            FolderDto(
                item.id,
                parentMapper
                    .toDataList(item.subFolders)
                    .getListOrEmpty(),
                leaveMapper
                    .toDataList(fileList)
                    .getListOrEmpty(),
                item.name,
                item.ownerId
            )
        )
    }

    /**
     * Maps subfolder summaries; the DTO constructor takes size before name, the reverse of the
     * domain node's order.
     */
    class ChildMapper : Mapper<FolderDto.FolderParentDto, FileFolder.Node.FolderParent> {

        override fun toDomain(item: FolderDto.FolderParentDto): Either<Failure, FileFolder.Node.FolderParent> =
            Either.Right(
                FileFolder.Node.FolderParent(
                    item.id,
                    item.name,
                    item.size
                )
            )

        override fun toData(item: FileFolder.Node.FolderParent): Either<Failure, FolderDto.FolderParentDto> =
            Either.Right(
                FolderDto.FolderParentDto(
                    item.id,
                    item.size,
                    item.name
                )
            )
    }
}
