/*
 * Converts a page between its PageV2 form and its PageParcel form in both directions, handing
 * every nested list to its own injected mapper. Only the category mapping decides the outer
 * result: the page is built inside its map, while the other lists are unwrapped with
 * getListOrEmpty and the single phone number with getOrNull. Plain fields such as id, name, slug
 * and publishedAt are copied unchanged.
 */
package app.mapper5

import app.album.mapper.ItemDataMapper
import app.category.PageV2
import app.category2.PageParcel
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.map
import app.mapping3.Mapper
import app.mapping3.toDataList
import app.mapping3.toDomainList

class ItemMapper(
    private val categoryMapper: TranslationMapper,
    private val imageMapper: ItemDataMapper,
    private val additionalEmailMapper: BasicItemMapper,
    private val additionalPhoneNumberMapper: PhoneItemMapper,
    private val additionalWebsiteMapper: EmailItemMapper,
    private val phoneNumberMapper: app.mapping8.ItemMapper
) : Mapper<Any, Any> {
    /**
     * The untyped overrides cast and forward to the typed overloads, so any argument that is not a
     * PageV2 here, or a PageParcel below, throws ClassCastException. After the cast, overload
     * resolution picks the more specific typed method, so the call does not recurse.
     */
    override fun toDomain(item: Any): Either<Nothing, PageParcel> = toDomain(item as PageV2)

    override fun toData(item: Any): Either<Nothing, PageV2> = toApi(item as PageParcel)

    /** Converts the page into its parcelable form */
    fun toDomain(item: PageV2): Either<Nothing, PageParcel> {
        // The same image mapper serves banner, highlighted and profile images, so all three follow
        // one rule. A missing phone number stays null and is never passed to the mapper.
        return categoryMapper.toDomainList(item.categories).map { categories ->
            PageParcel(
                id = item.id,
                name = item.name,
                acronym = item.acronym,
                categories = categories,
                additionalEmails = additionalEmailMapper.toDomainList(item.additionalEmails).getListOrEmpty(),
                additionalPhoneNumbers = additionalPhoneNumberMapper.toDomainList(item.additionalPhoneNumbers).getListOrEmpty(),
                additionalWebsites = additionalWebsiteMapper.toDomainList(item.additionalWebsites).getListOrEmpty(),
                bannerImages = imageMapper.toDomainList(item.bannerImages).getListOrEmpty(),
                email = item.email,
                highlightedImages = imageMapper.toDomainList(item.highlightedImages).getListOrEmpty(),
                organizationId = item.organizationId,
                phoneNumber = item.phoneNumber?.let { phoneNumberMapper.toEntity(it).getOrNull() },
                profileImages = imageMapper.toDomainList(item.profileImages).getListOrEmpty(),
                publishedAt = item.publishedAt,
                slug = item.slug,
                type = item.type,
                website = item.website
            )
        }
    }

    /** Converts the parcelable form back into the page */
    fun toApi(item: PageParcel): Either<Nothing, PageV2> {
        return categoryMapper.toDataList(item.categories).map { categories ->
            PageV2(
                id = item.id,
                name = item.name,
                acronym = item.acronym,
                categories = categories,
                additionalEmails = additionalEmailMapper.toDataList(item.additionalEmails).getListOrEmpty(),
                additionalPhoneNumbers = additionalPhoneNumberMapper.toDataList(item.additionalPhoneNumbers).getListOrEmpty(),
                additionalWebsites = additionalWebsiteMapper.toDataList(item.additionalWebsites).getListOrEmpty(),
                bannerImages = imageMapper.toDataList(item.bannerImages).getListOrEmpty(),
                email = item.email,
                highlightedImages = imageMapper.toDataList(item.highlightedImages).getListOrEmpty(),
                organizationId = item.organizationId,
                phoneNumber = item.phoneNumber?.let { phoneNumberMapper.toModel(it).getOrNull() },
                profileImages = imageMapper.toDataList(item.profileImages).getListOrEmpty(),
                publishedAt = item.publishedAt,
                slug = item.slug,
                type = item.type,
                website = item.website
            )
        }
    }
}
