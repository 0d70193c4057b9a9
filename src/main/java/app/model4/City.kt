/*
 * Models a city record and maps the properties of several interfaces onto its own fields, mostly
 * profileImage, id, name, type and address. The acronym component and address are fixed at
 * construction, while publishStatus is recomputed from the clock and visibility on each read;
 * hasPage and containsPage test page ids.
 */
package app.model4

import acronym.AcronymData
import acronym.AcronymHelper
import address.Address
import app.category.PageV2
import app.citydetail.ScreenHost
import app.config.Privacy
import app.extensions.isNotAfter
import app.extensions.isNotBefore
import app.image.ImageV2
import java.time.LocalDateTime
import messages.Request
import vhu.relations.PageInfo
import results.ResultType

data class City(
    val id: String,
    val cityPage: PageV2,
    override val name: String,
    val organizationId: String,
    val visibility: Privacy,
    val address: Address?,
    val bannerImages: List<*>,
    val channels: List<*>,
    val type: CityType?,
    val createdAt: String?,
    val goingLive: LocalDateTime?,
    val members: List<Member>,
    val officialPages: List<*>,
    val population: Double?,
    val profileImage: ImageV2?,
    val rootShortcutFolderId: String?,
    val updatedAt: String?
) : ScreenHost, Request, PageInfo {
    /**
     * Body initializers run after the constructor parameters are set, so name and profileImage are
     * already available here; these three fields stay out of the data class equals, hashCode and
     * toString.
     */
    private val localizedName: AcronymData = AcronymData(AcronymHelper.buildAcronym(this, null, name, 3), profileImage)
    private val resolvedAddress: Address? = address
    /**
     * An empty list gives null, while a first element that is neither null nor an ImageV2 makes
     * construction throw ClassCastException.
     */
    private val firstBannerImage: ImageV2? = bannerImages.firstOrNull() as ImageV2?

    data class Member(
        val actions: List<*>,
        val email: String,
        val firstname: String,
        val lastname: String,
        val userId: String
    )

    override val header: ImageV2? get() = profileImage

    override val body: CityType? get() = type

    override val title: String get() = name

    override val subtitle: String get() = id

    override val attachments: ResultType get() = ResultType.CITY

    override val image: ImageV2? get() = profileImage

    /**
     * Always empty, whatever the city holds.
     */
    override val items: List<*> get() = emptyList<Any?>()

    override val url: String get() = id

    sealed interface PublishStatus {
        object Published : PublishStatus
        data object Draft : PublishStatus
        data class Countdown(val goingLive: LocalDateTime) : PublishStatus
    }

    // Public cities are live once their go-live time has passed or when none is set;
    // a future go-live time shows a countdown, everything else is a draft.
    val publishStatus: PublishStatus
        get() = if (LocalDateTime.now().isNotBefore(goingLive) && visibility == Privacy.PUBLIC) {
            PublishStatus.Published
        } else if (goingLive == null && visibility == Privacy.PUBLIC) {
            PublishStatus.Published
        } else if (goingLive != null && LocalDateTime.now().isNotAfter(goingLive) && visibility == Privacy.PUBLIC) {
            // Branches are tested in order, so a moment meeting both the first condition and this
            // one yields Published. Any non-public visibility falls through to Draft, and because
            // now() is read on each access, two reads can differ.
            PublishStatus.Countdown(goingLive)
        } else {
            PublishStatus.Draft
        }

    override val component: AcronymData get() = localizedName

    val entityId: String get() = id

    val entityName: String get() = name

    override val navigator: CityType? get() = type

    override val title2: String get() = id

    override val key: String? get() = name

    override val source: ImageV2? get() = profileImage

    override val launcher: Address? get() = resolvedAddress

    /**
     * Official pages are scanned first, each element cast to PageV2, so a non-PageV2 entry throws;
     * with an empty list or no match, only cityPage's id decides.
     */
    fun hasPage(pageId: String): Boolean =
        officialPages.any { page -> (page as PageV2).id == pageId } || cityPage.id == pageId

    /** [hasPage] under the name the connections screen calls. */
    fun containsPage(pageId: String): Boolean = hasPage(pageId)
}
