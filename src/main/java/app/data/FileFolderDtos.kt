package app.data

import app.either.Either
import app.failure.Failure
import app.files.FileFolder
import app.files.FileFolderPath
import app.mapping3.toDomainList
import filedto.FileFolderPathDto
import filedto.FolderDto
import files.FileFolderDTO
import files.FileFolderPathDTO
import mapping3.TreeMapper
import mapping3.ValueMapper

/** The folder of a path answer (files.FileFolderPathWrapperDTO) in the shape the file-folder mapper reads. */
fun FileFolderDTO.toFolderDto(): FolderDto =
    FolderDto(id, subFolder.map { FolderDto.FolderParentDto(it.id, it.folderSize, it.name) }, files, name, ownerId)

/**
 * Converts with toFolderDto first and returns the mapper's Either, failure or folder, directly.
 */
fun TreeMapper.toDomain(item: FileFolderDTO): Either<Failure, FileFolder> = toDomain(item.toFolderDto())

fun ValueMapper.toDomainList(list: List<FileFolderPathDTO>): Either<Failure, List<FileFolderPath>> =
    toDomainList(list.map { FileFolderPathDto(it.id, it.name) })
