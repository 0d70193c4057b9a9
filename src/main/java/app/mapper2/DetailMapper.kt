/*
 * Converts contact folder path records between the DTO and domain forms by copying only their id
 * and name. Both single-item conversions always return a Right, and the Mapper interface methods
 * simply delegate to toNetwork and toLocal.
 */
package app.mapper2

import app.contacts.ContactFolderPath
import app.contacts.model.ContactFolderPathDTO
import app.either.Either
import app.failure.Failure
import app.either.right
import app.mapping3.Mapper
import app.mapping3.mapItems

class DetailMapper : Mapper<ContactFolderPathDTO, ContactFolderPath> {
    override fun toDomain(any: ContactFolderPathDTO): Either<Failure, ContactFolderPath> = toNetwork(any)
    override fun toData(any: ContactFolderPath): Either<Failure, ContactFolderPathDTO> = toLocal(any)

    fun toNetwork(item: ContactFolderPathDTO): Either<Failure, ContactFolderPath> = ContactFolderPath(item.id, item.name).right()

    /**
     * A null or empty input list is handled by the shared mapItems helper, not by this class.
     */
    fun toNetworkList(items: List<ContactFolderPathDTO>?): Either<Failure, List<ContactFolderPath>> = mapItems(items)

    fun toLocal(item: ContactFolderPath): Either<Failure, ContactFolderPathDTO> = ContactFolderPathDTO(item.id, item.name).right()
}
