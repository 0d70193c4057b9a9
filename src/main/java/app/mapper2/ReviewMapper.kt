package app.mapper2

import app.contacts.Contact
import app.contacts.ContactFolder
import app.contacts.ContactFolder.FolderEntry
import app.contacts.ContactFolder.FolderEntry.ParentFolderEntry
import app.contacts.model.ContactDTO
import app.contacts.model.ContactFolderDTO
import app.contacts.model.ContactFolderDTO.ParentFolderDTO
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

    /**
     * any must be a ContactFolderDTO, or the cast throws ClassCastException.
     */
    override fun toDomain(any: ContactFolderDTO): Either<Failure, ContactFolder> = toNetwork(any as ContactFolderDTO)

    override fun toData(any: ContactFolder): Either<Failure, ContactFolderDTO> = toLocal(any as ContactFolder)

    fun toNetwork(item: ContactFolderDTO): Either<ContactFolder> {

        // A null contacts or subFolders list gives an empty list here, not null.
        val contacts: List<Contact> = leaveMapper.toNetworkList(item.contacts).getListOrEmpty()
        val subFolders: List<ParentFolderEntry> = parentMapper.toNetworkList(item.subFolders).getListOrEmpty()

        val folderEntities: List<FolderEntry.ContactEntry> = contacts.map { FolderEntry.ContactEntry(it) }

        // The sixth argument is always null here. ContactFolderDTO has no matching field, and
        // toLocal does not read it.
        val folder = ContactFolder(
            item.id,
            item.name,
            item.ownerId,
            folderEntities,
            subFolders,
            null
        )

        return Either.Right(folder)
    }

    fun toNetworkList(items: List<ContactFolderDTO>?): Either<List<ContactFolder>> = mapItems(items)

    fun toLocal(item: ContactFolder): Either<ContactFolderDTO> {

        // Each ContactEntry is unwrapped to its Contact before mapping back, so the folder's entry
        // wrapping is not kept in the DTO.
        val contacts: List<ContactDTO> = leaveMapper.toLocalList(item.contacts.map { it.contact }).getListOrEmpty()
        val subFolders: List<ParentFolderDTO> = parentMapper.toLocalList(item.subFolders).getListOrEmpty()

        val folderDTO = ContactFolderDTO(
            item.id,
            item.name,
            item.ownerId,
            contacts,
            subFolders
        )

        return Either.Right(folderDTO)
    }

    fun toLocalList(items: List<ContactFolder>?): Either<List<ContactFolderDTO>> = mapItemsSecond(items)

    /**
     * Maps subfolder references by id and name only. A subfolder's own contacts and children are
     * not carried.
     */
    class CommentMapper : Mapper<ContactFolderDTO.ParentFolderDTO, ContactFolder.FolderEntry.ParentFolderEntry> {

        override fun toDomain(any: ContactFolderDTO.ParentFolderDTO): Either<Failure, ContactFolder.FolderEntry.ParentFolderEntry> = toNetwork(any as ContactFolderDTO.ParentFolderDTO)

        override fun toData(any: ContactFolder.FolderEntry.ParentFolderEntry): Either<Failure, ContactFolderDTO.ParentFolderDTO> = toLocal(any as ContactFolder.FolderEntry.ParentFolderEntry)

        fun toNetwork(item: ParentFolderDTO): Either<ContactFolder.FolderEntry.ParentFolderEntry> {
            return Either.Right(ContactFolder.FolderEntry.ParentFolderEntry(item.id, item.name))
        }

        fun toNetworkList(items: List<ParentFolderDTO>?): Either<List<ContactFolder.FolderEntry.ParentFolderEntry>> = mapItems(items)

        fun toLocal(item: ContactFolder.FolderEntry.ParentFolderEntry): Either<ParentFolderDTO> {
            return Either.Right(ParentFolderDTO(item.id, item.name))
        }

        fun toLocalList(items: List<ContactFolder.FolderEntry.ParentFolderEntry>?): Either<List<ParentFolderDTO>> = mapItemsSecond(items)
    }
}
