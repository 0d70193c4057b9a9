package app.page.model

import app.category.PageV2

/** What a page's about screen shows: the page with its contact data, imprint and description. */
data class PageAboutData(val pageV2: PageV2) {

    val page: PageV2 get() = pageV2

    /** True when the page has neither contact data nor an imprint nor a description to show. */
    fun isAboutEmpty(): Boolean = with(pageV2) {
        openingHours == null && additionalHours.isEmpty() &&
            email == null && additionalEmails.isEmpty() &&
            website == null && additionalWebsites.isEmpty() &&
            phoneNumber == null && additionalPhoneNumbers.isEmpty() &&
            address == null && additionalAddresses.isEmpty() &&
            imprint == null && description?.children.isNullOrEmpty()
    }
}
