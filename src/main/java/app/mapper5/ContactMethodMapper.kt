package app.mapper5

import app.category.PageV2
import app.either.Either
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.page.model2.PageV2DTO

class ContactMethodMapper :
    Mapper<PageV2DTO.Tab, PageV2.Tab> {
    override fun convert(item: PageV2DTO.Tab): Either<Nothing, PageV2.Tab> = toDomain(item)
    override fun convertBack(item: PageV2.Tab): Either<Nothing, PageV2DTO.Tab> = toApi(item)

    /** Convert the API tab into the tab of this domain */
    override fun toDomain(item: PageV2DTO.Tab): Either<Nothing, PageV2.Tab> {
        // The when is an expression with no else branch, so a new Tab subtype fails to compile
        // here until a matching branch is added.
        return Either.Right(
            when (item) {
                is PageV2DTO.Tab.Articles -> PageV2.Tab.ArticlesTab(item.id, item.isHidden)
                is PageV2DTO.Tab.Contacts -> PageV2.Tab.ContactsTab(item.id, item.isHidden)
                is PageV2DTO.Tab.Events -> PageV2.Tab.EventsTab(item.id, item.isHidden)
                is PageV2DTO.Tab.Files -> PageV2.Tab.FilesTab(item.id, item.isHidden)
                is PageV2DTO.Tab.Photos -> PageV2.Tab.PhotosTab(item.id, item.isHidden)
                is PageV2DTO.Tab.Relations -> PageV2.Tab.RelationsTab(item.id, item.isHidden)
            }
        )
    }

    /** Convert the API tabs into the tabs of this domain */
    fun toDomainList(list: List<PageV2DTO.Tab>?): Either<Nothing, List<PageV2.Tab>> =
            ResultListMapper.mapItems(this, list.orEmpty())

    /** Convert the tab of this domain into the API tab */
    fun toApi(item: PageV2.Tab): Either<Nothing, PageV2DTO.Tab> {
        return Either.Right(when (item) {
            is PageV2.Tab.ArticlesTab -> PageV2DTO.Tab.Articles(item.id, item.isHidden)
            is PageV2.Tab.ContactsTab -> PageV2DTO.Tab.Contacts(item.id, item.isHidden)
            is PageV2.Tab.EventsTab -> PageV2DTO.Tab.Events(item.id, item.isHidden)
            is PageV2.Tab.FilesTab -> PageV2DTO.Tab.Files(item.id, item.isHidden)
            is PageV2.Tab.PhotosTab -> PageV2DTO.Tab.Photos(item.id, item.isHidden)
            is PageV2.Tab.RelationsTab -> PageV2DTO.Tab.Relations(item.id, item.isHidden)
        })
    }

    /** Convert the tabs of this domain into the API tabs */
    fun toApiList(list: List<PageV2.Tab>?): Either<Nothing, List<PageV2DTO.Tab>> = ResultListMapper.mapItemsSecond(this, list.orEmpty())
}
