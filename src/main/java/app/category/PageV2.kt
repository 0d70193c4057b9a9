/*
 * Holds one page's profile data and exposes it through the ComponentProvider, Request and
 * CategoryItem interfaces. Many interface members are set once at construction from constructor
 * values, such as the first profile image, the name or the id, while isSelected and body are
 * getters read on each access. Equality and hashing use only the id, so pages with the same id
 * compare equal whatever their other fields hold. Tabs form a sealed family whose visibility is
 * checked by class.
 */
package app.category

import acronym.AcronymData
import acronym.ComponentProvider
import address.Address
import app.category3.CategoryFormatter
import app.category3.CategoryItem
import app.image.ImageV2
import app.media.AddressItem
import app.media.AddressMediaItem
import app.media.PhoneItem
import app.markdown.Node
import app.model4.CityType
import app.openinghours2.OpeningHours
import kotlin.reflect.KClass
import java.util.Locale
import messages.Request
import phone2.PhoneNumber

/**
 * Only categories, id and name lack defaults; every other property may be omitted.
 */
data class PageV2(
    val isOfficialPage: Boolean = false,
    override val categories: List<PageCategory>,
    val id: String,
    val name: String,
    val acronym: String? = null,
    val additionalAddresses: List<AddressMediaItem> = emptyList(),
    val additionalEmails: List<AddressItem> = emptyList(),
    val additionalHours: List<OpeningHours> = emptyList(),
    val additionalPhoneNumbers: List<PhoneItem> = emptyList(),
    val additionalWebsites: List<AdditionalWebsite> = emptyList(),
    val address: Address? = null,
    val bannerImages: List<ImageV2> = emptyList(),
    val description: Node? = null,
    val email: String? = null,
    val highlightedImages: List<ImageV2> = emptyList(),
    val imprint: Node? = null,
    val openingHours: OpeningHours? = null,
    val organizationId: String? = null,
    val phoneNumber: PhoneNumber? = null,
    val profileImages: List<ImageV2> = emptyList(),
    val publishedAt: String? = null,
    val rules: String? = null,
    val slug: String? = null,
    val tabs: List<Tab> = emptyList(),
    val type: String? = null,
    val website: String? = null
) : ComponentProvider, Request, CategoryItem {
    data class AdditionalWebsite(val id: String, val name: String, val website: String)

    /**
     * Each tab kind is its own class, so callers pick a kind by class, as hasVisibleTab does;
     * isHidden is the one property every kind shares.
     */
    sealed interface Tab {
        val isHidden: Boolean

        data class ArticlesTab(val id: String, override val isHidden: Boolean) : Tab
        data class ContactsTab(val id: String, override val isHidden: Boolean) : Tab
        data class EventsTab(val id: String, override val isHidden: Boolean) : Tab
        data class FilesTab(val id: String, override val isHidden: Boolean) : Tab
        data class PhotosTab(val id: String, override val isHidden: Boolean) : Tab
        data class RelationsTab(val id: String, override val isHidden: Boolean) : Tab
    }

    // Without an acronym, the first letters of the first three words of the name are used.
    val acronymOrInitials
        get() = acronym ?: name.split(" ", "-", ".", ",")
            .filter { !it.isBlank() }.take(3)
            .joinToString("") { it.first().toString() }

    /**
     * With tabs [hidden EventsTab, visible EventsTab], hasVisibleTab(Tab.EventsTab::class) is true
     * because one match suffices; empty tabs give false.
     */
    fun hasVisibleTab(tab: KClass<*>) = tabs.any { tab.isInstance(it) && !it.isHidden }

    /**
     * Passes the whole page to CategoryFormatter, which builds the text.
     */
    override fun getCategoryString(locale: Locale): String {
        return CategoryFormatter.formatCategories(this, locale)
    }

    private var state: CityType? = null
    /**
     * Evaluated once at construction: for name "Stadt-Bibliothek Graz.Nord" and no acronym, the
     * separators give Stadt, Bibliothek, Graz, Nord, and the first three yield "SBG"; blanks from
     * doubled separators such as ", " are dropped first.
     */
    override val component = AcronymData(acronymOrInitials, profileImages.firstOrNull())

    override val attachments = results.ResultType.PAGE
    /**
     * Header and photo both take the first profile image, or null when profileImages is empty.
     */
    override val header = profileImages.firstOrNull()
    override val name4 = id
    override val photo = profileImages.firstOrNull()
    /** The page's logos and covers: its profile and banner images. */
    val logos: List<ImageV2> get() = profileImages
    val covers: List<ImageV2> get() = bannerImages
    override val title = name
    override val title3 = name
    /**
     * Read on each access, so it follows isOfficialPage; body likewise returns the private state
     * field.
     */
    override val isSelected get() = isOfficialPage
    override val body: CityType? get() = this.state
    override val subtitle = id
    val hours: OpeningHours? = openingHours
    val addressInfo: Address? = this.address
    // Pages without an address time zone default to Vienna.
    val timeZone = addressInfo?.timeZone
        ?: java.time.ZoneId.of("Europe/Vienna")

    /**
     * Replaces the generated equality, so a copy() with changed fields still equals the original;
     * hashCode hashes the same id to stay consistent in sets and maps.
     */
    override fun equals(other: Any?) = other is PageV2 && id == other.id

    override fun hashCode() = id.hashCode()

    /**
     * Lists only constructor properties in declaration order; derived values such as timeZone are
     * left out.
     */
    override fun toString() =
        "PageV2(isOfficialPage=$isOfficialPage, categories=$categories, id=$id, name=$name, acronym=$acronym, additionalAddresses=$additionalAddresses, additionalEmails=$additionalEmails, additionalHours=$additionalHours, additionalPhoneNumbers=$additionalPhoneNumbers, additionalWebsites=$additionalWebsites, address=$address, bannerImages=$bannerImages, description=$description, email=$email, highlightedImages=$highlightedImages, imprint=$imprint, openingHours=$openingHours, organizationId=$organizationId, phoneNumber=$phoneNumber, profileImages=$profileImages, publishedAt=$publishedAt, rules=$rules, slug=$slug, tabs=$tabs, type=$type, website=$website)"
}
