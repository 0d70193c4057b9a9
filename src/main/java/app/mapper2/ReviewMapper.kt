/*
 * Maps contact folders between DTO and domain form. Contacts are delegated to PersonMapper's list
 * methods, and subfolders go to the nested CommentMapper, which carries only each child's id and
 * name, so subfolder contents are never mapped here. List results are unwrapped with
 * getListOrEmpty, so each folder always gets non-null lists. Both directions always return a
 * Right.
 */
package app.mapper2

import app.contacts.Contact
import app.contacts.ContactFolder
import app.contacts.ContactFolder.FolderEntry
import app.contacts.ContactFolder.FolderEntry.Parent
import app.contacts.model.ContactDTO
import app.contacts.model.ContactFolderDTO
import app.contacts.model.ContactFolderDTO.BaseFolderChild
import app.either.Either
import app.failure.Failure
import app.either.getListOrEmpty
import app.mapping3.Mapper
import app.mapping3.mapItems
import app.mapping3.mapItemsSecond

class ReviewMapper(
    private val leaveMapper: PersonMapper,
    private val parentMapper: CommentMapper
) : Mapper<ContactFolderDTO, ContactFolder> {

    override fun toDomain(any: ContactFolderDTO): Either<Failure, ContactFolder> = toNetwork(any)

    override fun toData(any: ContactFolder): Either<Failure, ContactFolderDTO> = toLocal(any)

    fun toNetwork(item: ContactFolderDTO): Either<Failure, ContactFolder> {

        // The list mappers return Either, and getListOrEmpty turns them into the non-null lists
        // the folder constructor needs.
        val contacts: List<Contact> = leaveMapper.toNetworkList(item.contacts).getListOrEmpty()
        val subFolders: List<Parent> = parentMapper.toNetworkList(item.subFolder).getListOrEmpty()

        val folderEntities: List<FolderEntry.Leave> = contacts.map { FolderEntry.Leave(it) }

        // The sixth ContactFolder argument is always null here, and toLocal does not read the
        // matching field, so it does not survive a round trip.
        val folder = ContactFolder(
            item.id,
            item.name,
            item.ownerId,
            contacts,
            subFolders,
            null
        )

        return Either.Right(folder)
    }

    fun toNetworkList(items: List<ContactFolderDTO>?): Either<Failure, List<ContactFolder>> = mapItems(items)

    fun toLocal(item: ContactFolder): Either<Failure, ContactFolderDTO> {

        // Contacts map back one by one; subfolders keep only their id and name.
        val contacts: List<ContactDTO> = leaveMapper.toLocalList(item.contacts).getListOrEmpty()
        val subFolders: List<BaseFolderChild> = parentMapper.toLocalList(item.subFolder).getListOrEmpty()

        val folderDTO = ContactFolderDTO(
            item.id,
            item.name,
            item.ownerId,
            contacts,
            subFolders
        )

        return Either.Right(folderDTO)
    }

    fun toLocalList(items: List<ContactFolder>?): Either<Failure, List<ContactFolderDTO>> = mapItemsSecond(items)

    /**
     * Maps a subfolder reference between its DTO child form and the domain Parent entry by copying
     * id and name, and it always succeeds with a Right.
     */
    class CommentMapper : Mapper<ContactFolderDTO.BaseFolderChild, ContactFolder.FolderEntry.Parent> {

        override fun toDomain(any: ContactFolderDTO.BaseFolderChild): Either<Failure, ContactFolder.FolderEntry.Parent> = toNetwork(any)

        override fun toData(any: ContactFolder.FolderEntry.Parent): Either<Failure, ContactFolderDTO.BaseFolderChild> = toLocal(any)

        fun toNetwork(item: BaseFolderChild): Either<Failure, ContactFolder.FolderEntry.Parent> {
            return Either.Right(ContactFolder.FolderEntry.Parent(item.id, item.name))
        }

        fun toNetworkList(items: List<BaseFolderChild>?): Either<Failure, List<ContactFolder.FolderEntry.Parent>> = mapItems(items)

        fun toLocal(item: ContactFolder.FolderEntry.Parent): Either<Failure, BaseFolderChild> {
            return Either.Right(BaseFolderChild(item.id, item.name))
        }

        fun toLocalList(items: List<ContactFolder.FolderEntry.Parent>?): Either<Failure, List<BaseFolderChild>> = mapItemsSecond(items)
    }
}
