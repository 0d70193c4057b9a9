/*
 * Builds and updates the adapter rows of a user profile screen. These are an account header,
 * optional organization cards with their service rows, fixed option and debug sections, an
 * internal-only section and a closing delete-account text row. The rows are rebuilt wholesale by
 * buildItems, while setActive, unsetActive and handleUiEvent find the first AccountItem and swap
 * in a changed copy, doing nothing when there is none. The two listener fields back both the host
 * interfaces' getters and the JVM-renamed properties.
 */
package app.lists

import adapters.setItems
import adapters.replaceItem
import app.connections.UiEvent
import app.model.permission.User
import app.profile.model.ServiceItem
import app.profile.model.UserProfileHeader
import app.profile.model.UserProfileOrganization
import app.shortcuts.ShortcutHost
import app.shortcuts.ShortcutListener
import app.shortcuts.TextItem
import app.shortcuts.TextItemModel
import app.ui.list.CardLayout
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import app.ui2.TextHolder
import app.user.model2.Organization
import adapters.ItemAdapter
import ui.items.AccountItem
import ui.items.ActionButtonsDelegate
import ui.items.CategoryVisibilityDelegate
import ui.items.DebugInfoDelegate
import ui.items.NoticeDetailItem
import ui.items.SwipeRefreshItem
import items.AdapterItem

class OrganizationsListController(
    items: List<AdapterItem> = emptyList(),
    diffThreshold: Any? = null,
    isDiffEnabled: Boolean = true,
) : ItemAdapter(items, diffThreshold, isDiffEnabled), ReportScreenProvider, ShortcutHost {

    var organizationActions: ReportScreen? = null
    var userActions: ShortcutListener? = null

    /**
     * Renamed on the JVM so this getter does not clash with the getListener override below; the
     * same holds for reportScreen.
     */
    @get:JvmName("shortcutListener")
    val listener: ShortcutListener?
        get() = userActions

    @get:JvmName("organizationScreen")
    val reportScreen: ReportScreen?
        get() = organizationActions

    override fun getListener(): ShortcutListener? = listener

    override fun getReportScreen(): ReportScreen? = reportScreen

    /** The first row of itemClass whose layout is viewType (0: any layout), or null. */
    private fun <T : AdapterItem> findItem(viewType: Int, itemClass: Class<T>): T? =
        currentItems.firstOrNull { itemClass.isInstance(it) && (viewType == 0 || it.layoutRes == viewType) }
            ?.let { itemClass.cast(it) }

    /**
     * Clears the uploading flag on the account header row; setActive below sets it.
     */
    fun unsetActive() {
        val item = findItem(viewType = 0, itemClass = AccountItem::class.java) ?: return
        replaceItem(AccountItem(item.item.copy(uploading = false)))
    }

    fun setActive() {
        val item = findItem(viewType = 0, itemClass = AccountItem::class.java) ?: return
        replaceItem(AccountItem(item.item.copy(uploading = true)))
    }

    fun buildItems(organizations: List<Organization>, books: Boolean, user: User) {
        val headerModelData = UserProfileHeader(user, books)
        // The account header is always the first row.
        val items = mutableListOf<AdapterItem>(AccountItem(headerModelData)).apply {
            if (organizations.isNotEmpty()) {
                val headerData = SectionHeaderData(text = app.ui.R2.string.options_connections)
                add(SectionHeaderItem(headerData))
                // Each organization card comes directly before its service rows.
                organizations.forEach { organization ->
                    val position = if (organization.itemCount == 0) {
                        CardLayout.CardPosition.OnlyPosition
                    } else {
                        CardLayout.CardPosition.FirstPosition
                    }
                    add(SwipeRefreshItem(UserProfileOrganization(organization, position)))
                    organization.allItems.forEachIndexed { index, serviceItem ->
                        val item = ServiceItem(
                            position = CardLayout.CardPosition.STYLER.create(
                                size = organization.itemCount + 1,
                                index = index + 1,
                            ),
                            serviceId = organization.id,
                            item = serviceItem,
                        )
                        add(CategoryVisibilityDelegate(item))
                    }
                }
            }
            val headerData = SectionHeaderData(text = app.ui.R2.string.options_location_services)
            add(SectionHeaderItem(headerData))
            add(ActionButtonsDelegate())
            val headerData2 = SectionHeaderData(text = app.ui.R2.string.debug_title)
            add(SectionHeaderItem(headerData2))
            add(DebugInfoDelegate(UserProfileHeader(user, books)))
            // Only internal users see this section.
            if (user.isInternalUser) {
                val headerData3 = SectionHeaderData(text = app.ui.R2.string.internal_shortcut_title)
                add(SectionHeaderItem(headerData3))
                add(NoticeDetailItem())
            }
            add(TextItem(TextItemModel(TextHolder(headerTextId = app.ui.R2.string.user_account_delete))))
        }
        setItems(items, notify = true)
    }

    fun handleUiEvent(uiEvent: UiEvent) {
        val item = findItem(viewType = 0, itemClass = AccountItem::class.java) ?: return
        // Replaces the profile images with the single image carried by the event.
        replaceItem(AccountItem(UserProfileHeader(item.item.user.copy(profileImages = listOf(uiEvent.value)))))
    }
}
