/*
 * Converts a page between its transfer form PageV2DTO and its domain form PageV2 by handing each
 * field group to a mapper injected through the constructor. In both directions the categories
 * result alone decides success. Its Left becomes the whole result, while every other result is
 * unwrapped with getListOrEmpty or getOrNull. Nullable DTO fields turn into empty lists or nulls
 * on the domain side. Opening hours travel as one OpeningHoursDTO that pairs the hours with the
 * time zone.
 */
package app.mapper5

import app.album.mapper.MediaItemMapper
import app.category.PageV2
import app.converter.DocumentConverter
import app.either.Either
import app.failure.Failure
import app.either.getListOrEmpty
import app.either.getOrNull
import app.holiday.OpeningHoursDTO
import app.hours.mapper.HoursMapper
import app.location.LocationDataMapper
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.mapping8.ReverseItemMapper
import app.page.model2.PageV2DTO
import mapper.AddressMapper
import mapper.PhoneItemMapper
import mapper.ThreeFieldMapper

class ListingMapper(
    private val additionalAddressMapper: AddressMapper,
    private val additionalEmailMapper: ThreeFieldMapper,
    private val additionalPhoneNumberMapper: PhoneItemMapper,
    private val additionalWebsiteMapper: WebsiteItemMapper,
    private val addressMapper: LocationDataMapper,
    private val categoryDataDomainMapper: CategoryMapper,
    private val imageMapper: MediaItemMapper,
    private val openingHoursDataDomainMapper: HoursMapper,
    private val phoneNumberMapper: ReverseItemMapper,
    private val nodeMapper: DocumentConverter,
    private val tabMapper: ContactMethodMapper,
) : Mapper<PageV2DTO, PageV2> {

    override fun toDomain(o: PageV2DTO): Either<Failure, PageV2> = toDomainItem(o)

    override fun toData(o: PageV2): Either<Failure, PageV2DTO> = toDataItem(o)

    fun toDomainItem(
        item: PageV2DTO,
    ): Either<Failure, PageV2> {
        // Categories are required. A Left here is the only failure this method returns, even
        // though the mappers below are still called.
        val categories = categoryDataDomainMapper.toDomainList(item.categories)
        // A null DTO list skips its mapper and later becomes an empty list in the domain page, so
        // null and an empty list look the same after mapping.
        val additionalAddresses = item.additionalAddresses?.let { additionalAddressMapper.mapFromDtos(it) }
        val additionalEmails = item.additionalEmails?.let { additionalEmailMapper.mapFromDtos(it) }
        val additionalPhoneNumbers = item.additionalPhoneNumbers?.let { additionalPhoneNumberMapper.mapFromDtos(it) }
        val additionalWebsites = item.additionalWebsites?.let { additionalWebsiteMapper.toDomainList(it) }
        val address = item.address?.let { addressMapper.toDomainModel(it) }
        val bannerImages = item.bannerImage?.let { imageMapper.toData(it) }
        val bannerImages2 = item.bannerImages?.let { imageMapper.toDataList(it) }
        // Description and imprint both go through convertRoot here. toDataItem reverses them with
        // convertTree.
        val body = item.description?.let { nodeMapper.convertRoot(it) }
        val highlightedImages = item.highlightedImages?.let { imageMapper.toDataList(it) }
        val imprint = item.imprint?.let { nodeMapper.convertRoot(it) }
        // The main phone number goes through toModel on this side and back through toResponse in
        // toDataItem.
        val phoneNumber = item.phoneNumber?.let { phoneNumberMapper.toModel(it) }
        val profileImages = item.profileImage?.let { imageMapper.toData(it) }
        val profileImages2 = item.profileImages?.let { imageMapper.toDataList(it) }
        // Opening hours are only mapped when both the hours and the time zone are present
        val openingHours = item.openingHours?.let {
            item.timeZone?.let { it1 ->
                OpeningHoursDTO(
                    it,
                    it1
                )
            }
        }
        // The paired object reaches openingHoursDataDomainMapper in one piece. toDataItem splits
        // its result back into the DTO's separate hours and timeZone fields.
        val openingHours2 = openingHours?.let { openingHoursDataDomainMapper.toDomain(it) }

        // Only this branch can produce a Left. Results from every other mapper are not checked
        // here; they are unwrapped with getListOrEmpty and getOrNull in the constructor call
        // below.
        return when (val a = categories) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PageV2(
                        categories = a.value,
                        id = item.id,
                        name = item.name,
                        additionalAddresses = additionalAddresses?.getListOrEmpty() ?: emptyList(),
                        additionalEmails = additionalEmails?.getListOrEmpty() ?: emptyList(),
                        additionalPhoneNumbers = additionalPhoneNumbers?.getListOrEmpty() ?: emptyList(),
                        additionalWebsites = additionalWebsites?.getListOrEmpty() ?: emptyList(),
                        address = address?.getOrNull(),
                        // Falls back to the single image when no image list is given
                        bannerImages = bannerImages2?.getListOrEmpty() ?: bannerImages?.getOrNull()?.let {
                            // Example: if bannerImages is null and bannerImage maps to X, this
                            // gives listOf(X). If both are null, the final elvis yields an empty
                            // list.
                            listOf(
                                it
                            )
                        } ?: emptyList(),
                        description = body?.getOrNull(),
                        email = item.email,
                        highlightedImages = highlightedImages?.getListOrEmpty() ?: emptyList(),
                        imprint = imprint?.getOrNull(),
                        openingHours = openingHours2?.getOrNull(),
                        organizationId = item.organizationId,
                        phoneNumber = phoneNumber?.getOrNull(),
                        profileImages = profileImages2?.getListOrEmpty() ?: profileImages?.getOrNull()?.let {
                            // This is the same fallback as for banner images. The mapped
                            // profileImages list wins; otherwise the single profileImage is
                            // wrapped in a one-element list; otherwise the result is an empty
                            // list.
                            listOf(
                                it
                            )
                        } ?: emptyList(),
                        rules = item.rules,
                        tabs = item.tabs?.let { tabMapper.toDomainList(it).getListOrEmpty() } ?: emptyList(),
                        website = item.website
                    )
                )
            }
        }
    }

    /**
     * Runs this mapper over each page via ResultListMapper.mapItems, which decides how one failing
     * page affects the list.
     */
    fun toDomainList(
        list: List<PageV2DTO>,
    ) = ResultListMapper.mapItems(this, list)

    /**
     * Domain lists are non-null here, so their mappers always run. Only address, description,
     * imprint, openingHours and phoneNumber are null-guarded.
     */
    fun toDataItem(
        item: PageV2,
    ): Either<Failure, PageV2DTO> {
        // Categories again decide the outcome. Every converter below runs regardless, and its
        // result is unwrapped without a check.
        val categories = categoryDataDomainMapper.toDataList(item.categories)
        // Additional addresses go through ResultListMapper.mapItemsSecond directly, passing the
        // address mapper itself, rather than through a list method of that mapper.
        val additionalAddresses = ResultListMapper.mapItemsSecond(additionalAddressMapper, item.additionalAddresses)
        val additionalEmails = additionalEmailMapper.mapToDtos(item.additionalEmails)
        val additionalPhoneNumbers = additionalPhoneNumberMapper.mapToDtos(item.additionalPhoneNumbers)
        val additionalWebsites = additionalWebsiteMapper.toDataList(item.additionalWebsites)
        val address = item.address?.let { addressMapper.toDtoModel(it) }
        // Only the image lists are written back. The DTO's single bannerImage and profileImage
        // fields are not set by this method.
        val bannerImages2 = imageMapper.toDomainList(item.bannerImages)
        val highlightedImages = imageMapper.toDomainList(item.highlightedImages)
        val body = item.description?.let { nodeMapper.convertTree(it) }
        val imprint = item.imprint?.let { nodeMapper.convertTree(it) }
        // The mapped opening hours supply both the DTO's openingHours and its timeZone. A page
        // without opening hours therefore gets a null timeZone.
        val openingHours = item.openingHours?.let { openingHoursDataDomainMapper.toData(it) }
        val phoneNumber = item.phoneNumber?.let { phoneNumberMapper.toResponse(it) }
        val profileImages2 = imageMapper.toDomainList(item.profileImages)
        return when (val a = categories) {
            is Either.Left -> {
                Either.Left(a.value)
            }

            is Either.Right -> {
                Either.Right(
                    PageV2DTO(
                        id = item.id,
                        categories = a.value,
                        name = item.name,
                        additionalAddresses = additionalAddresses.getListOrEmpty(),
                        additionalEmails = additionalEmails.getListOrEmpty(),
                        additionalPhoneNumbers = additionalPhoneNumbers.getListOrEmpty(),
                        additionalWebsites = additionalWebsites.getListOrEmpty(),
                        address = address?.getOrNull(),
                        bannerImages = bannerImages2.getListOrEmpty(),
                        description = body?.getOrNull(),
                        email = item.email,
                        highlightedImages = highlightedImages.getListOrEmpty(),
                        openingHours = openingHours?.getOrNull()?.hours,
                        imprint = imprint?.getOrNull(),
                        organizationId = item.organizationId,
                        phoneNumber = phoneNumber?.getOrNull(),
                        profileImages = profileImages2.getListOrEmpty(),
                        rules = item.rules,
                        tabs = tabMapper.toApiList(item.tabs).getListOrEmpty(),
                        timeZone = openingHours?.getOrNull()?.timeZone,
                        website = item.website
                    )
                )
            }
        }
    }

    fun toDataList(
        list: List<PageV2>,
    ) = ResultListMapper.mapItemsSecond(this, list)
}
