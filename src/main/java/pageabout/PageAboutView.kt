package pageabout

import action.ActionSet
import app.markdown.Image2
import app.page.model.BlockContent
import app.page.model.PageAboutItem
import app.page.model.PageValues

/**
 * The about screen of a page: it opens what a tapped row names, shows a row's additional
 * information and opens a tapped image of the description. A tapped additional contact card
 * (ActionSet) opens as its row does.
 */
interface PageAboutView : ActionSet {

    fun handleItemClick(item: PageAboutItem)

    fun showInfoDialog(additionalInfo: CharSequence)

    fun openImageDetail(image: Image2)

    override fun navigate(item: BlockContent) {
        val row = when (item) {
            is PageValues.Secondary.AdditionalAddressValue -> PageAboutItem.Contact.Address(item.address)
            is PageValues.Secondary.AddressItemValue ->
                PageAboutItem.Contact.Email(PageAboutItem.Contact.EmailEntry(item.email.name, item.email.value))
            is PageValues.Secondary.PhoneItemValue ->
                PageAboutItem.Contact.Phone(PageAboutItem.Contact.PhoneEntry(item.phone.name, item.phone.phoneNumber))
            is PageValues.Secondary.AdditionalWebsiteValue ->
                PageAboutItem.Contact.Website(PageAboutItem.Contact.WebsiteEntry(item.website.name, item.website.website))
            else -> return
        }
        handleItemClick(row)
    }
}
