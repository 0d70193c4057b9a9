/*
 * Converts contacts between their DTO form and their domain form, field by field. Plain strings
 * are copied as they are. Nested values (extra emails, extra phone numbers, the description tree,
 * the phone number and the photo) go to the injected sub-mappers. Their Either results are
 * unwrapped on the spot, so a failure inside one nested value never fails the whole contact. Each
 * direction always returns a Right, and the Mapper interface methods delegate to toNetwork and
 * toLocal.
 */
package app.mapper2

import app.album.mapper.MediaItemMapper
import app.contacts.Contact
import app.contacts.model.ContactDTO
import app.converter.DocumentConverter
import app.either.Either
import app.failure.Failure
import app.either.getListOrEmpty
import app.either.getOrNull
import app.image.ImageV2
import app.mapping3.Mapper
import app.mapping3.mapItems
import app.mapping3.mapItemsSecond
import app.mapping8.ReverseItemMapper
import app.markdown.Node
import app.media.AddressItem
import app.media.PhoneItem
import dto.AdditionalEmailDTO
import dto.AdditionalPhoneNumberDTO
import image.dto.ImageV2DTO
import mapper.PhoneItemMapper
import mapper.ThreeFieldMapper
import phone2.PhoneNumber
import phonenumber.model.PhoneNumberDTO
import rte.dto.NodeDTO

/**
 * Each injected mapper handles a single nested field in both directions, so a change to a nested
 * type's mapping belongs there, not here.
 */
class PersonMapper(
    private val additionalEmailMapper: ThreeFieldMapper,
    private val additionalPhoneMapper: PhoneItemMapper,
    private val imageMapper: MediaItemMapper,
    private val nodeMapper: DocumentConverter,
    private val phoneNumberMapper: ReverseItemMapper
) : Mapper<ContactDTO, Contact> {
    override fun toDomain(any: ContactDTO): Either<Failure, Contact> = toNetwork(any)
    override fun toData(any: Contact): Either<Failure, ContactDTO> = toLocal(any)


    fun toNetwork(item: ContactDTO): Either<Failure, Contact> {
        val id: String = item.id
        val firstName: String = item.firstName
        val lastName: String = item.lastName
        val pageId: String = item.pageId
        val acronym: String? = item.acronym
        // An absent list stays null. A present list goes through the sub-mapper and is unwrapped
        // with getListOrEmpty, so the contact still gets built when that mapping fails.
        val additionalEmails: List<AddressItem>? = item.additionalEmails?.let { additionalEmailMapper.mapFromDtos(it) }?.getListOrEmpty()
        val additionalPhoneNumbers: List<PhoneItem>? = item.additionalPhoneNumbers?.let { additionalPhoneMapper.mapFromDtos(it) }?.getListOrEmpty()
        val degreeLeading: String? = item.degreeLeading
        val degreeTrailing: String? = item.degreeTrailing
        // Single nested values are unwrapped with getOrNull, so a failed conversion leaves the
        // field null instead of aborting the contact.
        val description: Node? = item.description?.let { nodeMapper.convertRoot(it) }?.getOrNull()
        val displayName: String? = item.displayName
        val email: String? = item.email
        val phoneNumber: PhoneNumber? = item.phoneNumber?.let { phoneNumberMapper.toModel(it) }?.getOrNull()
        val photo: ImageV2? = item.photo?.let { imageMapper.toData(it) }?.getOrNull()
        val position: String? = item.position
        // The arguments are positional, so their order must match the Contact constructor's
        // parameter order exactly, or values of the same type, such as the several strings, would
        // silently swap.
        val contact = Contact(
            id, firstName, lastName, pageId, acronym, additionalEmails, additionalPhoneNumbers, degreeLeading,
            degreeTrailing, description, displayName, email, phoneNumber, photo, position
        )
        return Either.Right(contact)
    }

    fun toNetworkList(items: List<ContactDTO>?): Either<Failure, List<Contact>> = mapItems(items)

    /**
     * Mirrors toNetwork in reverse, calling the opposite method of each sub-mapper with the same
     * null and unwrap rules.
     */
    fun toLocal(item: Contact): Either<Failure, ContactDTO> {
        val id: String = item.id
        val firstName: String = item.firstName
        val lastName: String = item.lastName
        val pageId: String = item.pageId
        val acronym: String? = item.acronym
        val additionalEmails: List<AdditionalEmailDTO>? = item.additionalEmails?.let { additionalEmailMapper.mapToDtos(it) }?.getListOrEmpty()
        val additionalPhoneNumbers: List<AdditionalPhoneNumberDTO>? = item.additionalPhoneNumbers?.let { additionalPhoneMapper.mapToDtos(it) }?.getListOrEmpty()
        val degreeLeading: String? = item.degreeLeading
        val degreeTrailing: String? = item.degreeTrailing
        val description: NodeDTO? = item.description?.let { nodeMapper.convertTree(it) }?.getOrNull()
        val displayName: String? = item.displayName
        val email: String? = item.email
        val phoneNumber: PhoneNumberDTO? = item.phoneNumber?.let { phoneNumberMapper.toResponse(it) }?.getOrNull()
        val photo: ImageV2DTO? = item.photo?.let { imageMapper.toDomain(it) }?.getOrNull()
        // The position value is kept in a local named display and passed as the last ContactDTO
        // argument.
        val display: String? = item.position
        val contact = ContactDTO(
            id, firstName, lastName, pageId, acronym, additionalEmails, additionalPhoneNumbers, degreeLeading,
            degreeTrailing, description, displayName, email, phoneNumber, photo, display
        )
        return Either.Right(contact)
    }

    /**
     * Lists in this direction go through mapItemsSecond, while toNetworkList uses mapItems.
     */
    fun toLocalList(items: List<Contact>?): Either<Failure, List<ContactDTO>> = mapItemsSecond(items)
}
