/*
 * Turns a page's about data into a flat list of adapter items and hands it to the adapter in one
 * update. populate builds, in order, a contact section of cards with separators, an imprint
 * heading and text, and items rendered from the description's Markdown tree by a
 * MarkdownViewRenderer. The contact section first sums how many cards will be shown, so each card
 * gets a position from its index and that total. The callback and actionSet fields can be set
 * directly or through the renamed setter functions; this file only assigns them.
 */
package richtext.render

import action.ActionSet
import adapters.ItemAdapter
import adapters.updateItems
import eu.davidea.flexibleadapter.items.IFlexible
import android.content.Context
import app.category.PageV2
import app.mycity.items.ActionItem
import app.mycity.items.AdditionalInfoItem
import app.mycity.items.ImageItem
import app.mycity.items.ProgressItem
import app.mycity.items.TextItem
import app.markdown.Node
import app.markdown2.MarkdownViewRenderer
import app.page.model.PageAboutData
import app.page.model.PageItem.BlockItem
import app.page.model.PageItem.LinkItem
import app.page.model.PageValues.Primary.AddressValue
import app.page.model.PageValues.Primary.EmailValue
import app.page.model.PageValues.Primary.OpeningHoursValue
import app.page.model.PageValues.Primary.PhoneValue
import app.page.model.PageValues.Primary.WebsiteValue
import app.page.model.PageValues.Secondary.AdditionalAddressValue
import app.page.model.PageValues.Secondary.AdditionalWebsiteValue
import app.page.model.PageValues.Secondary.AddressItemValue
import app.page.model.PageValues.Secondary.PhoneItemValue
import app.ui.list.CardLayout
import Sa.ChromeHandlerProvider
import Sa.FullscreenListener
import com.evtevan.cities.R

/**
 * Inputs that are not IFlexible are filtered out before reaching ItemAdapter, so a mixed list is
 * accepted but only its IFlexible entries are kept.
 */
class RichTextItemBuilder(
    items: List<Any> = emptyList(),
    listeners: Any? = null,
    stableIds: Boolean = false,
) : ItemAdapter(items.filterIsInstance<IFlexible<*>>(), listeners, stableIds), ChromeHandlerProvider {
    /**
     * One renderer instance is reused by every buildItems call.
     */
    private val converter: MarkdownViewRenderer = MarkdownViewRenderer()
    override var callback: FullscreenListener? = null
    var actionSet: ActionSet? = null

    /**
     * The property callback already generates a JVM setter named setCallback; without the renamed
     * JVM name this function would clash with it.
     */
    @JvmName("assignCallback")
    fun setCallback(listener: FullscreenListener?) {
        callback = listener
    }

    /**
     * Renamed for the same reason as assignCallback, since the actionSet property generates
     * setActionSet.
     */
    @JvmName("assignActionSet")
    fun setActionSet(actions: ActionSet?) {
        actionSet = actions
    }

    /**
     * Returns an empty list when the tree has no children, so no heading appears over an empty
     * description; otherwise the string-resource ImageItem comes first, followed by the rendered
     * nodes.
     */
    private fun buildChildItems(tree: Node, context: Context): MutableList<Any> {
        val itemList: MutableList<Any> = mutableListOf()
        if (tree.children.isEmpty()) {
            return itemList
        }

        val logoItem = ImageItem(context.getString(2131887239))
        itemList.add(logoItem)

        itemList.addAll(buildItems(tree))

        return itemList
    }

    /**
     * Delegates entirely to the renderer and returns its items as given.
     */
    fun buildItems(root: Node): List<Any> {
        return converter.renderNodes(root)
    }

    /**
     * Builds the whole list anew and replaces the adapter content with it; when the about data is
     * empty it returns early, and the adapter keeps whatever items it already had.
     */
    fun populate(data: PageAboutData, context: Context) {
        if (data.isAboutEmpty()) {
            return
        }

        val items: MutableList<Any> = mutableListOf()
        val version = data.page

        // The contact section goes first, and it inserts its heading at index 0, which is the
        // list's start only because items is still empty here.
        addInlineItems(items, version, context)

        // A set imprint adds a heading ImageItem followed by its text as a TextItem.
        version.imprint?.let {
            val title = ImageItem(
                context.getString(2131887382)
            )
            items.add(title)
            items.add(TextItem(it))
        }

        version.description?.let {
            items.addAll(buildChildItems(it, context))
        }

        updateItems(items)
    }

    /**
     * Appends one card per set opening-hours, email, website, phone and address value and per
     * additional entry of a set primary, with a ProgressItem after each section, then prepends a
     * title and drops the trailing separator.
     */
    private fun addInlineItems(
        items: MutableList<Any>,
        version: PageV2,
        context: Context,
    ) {
        // Total number of entries; each entry is styled by its position among them
        val openingHoursCount = if (version.openingHours != null) 1 else 0
        // The additional hours are not shown below, so they are not counted.
        val locationIdCount = openingHoursCount

        // Each primary value adds one to the running sum only when it is set, and its additional
        // list adds its size only then too.
        val emailCount = if (version.email != null) locationIdCount + 1 else locationIdCount
        val emailTotalCount = if (version.email != null) emailCount + version.additionalEmails.size else emailCount

        val websiteCount = if (version.website != null) emailTotalCount + 1 else emailTotalCount
        val websiteTotalCount = if (version.website != null) websiteCount + version.additionalWebsites.size else websiteCount

        val phoneCount = if (version.phoneNumber != null) websiteTotalCount + 1 else websiteTotalCount
        val phoneTotalCount = if (version.phoneNumber != null) phoneCount + version.additionalPhoneNumbers.size else phoneCount

        val addressCount = if (version.address != null) phoneTotalCount + 1 else phoneTotalCount
        // Example: opening hours set, email with two additional emails, no website, phone with
        // none, no address gives 1, 2, 4, 4, 4, 5, 5, 5, so totalActionItems is 5 and the cards
        // get positions 0 to 4.
        val totalActionItems = if (version.address != null) addressCount + version.additionalAddresses.size else addressCount

        // Raised once per card in the same order the counts were summed, so it finishes equal to
        // totalActionItems.
        var currentPosition = 0

        // With nothing to show, the method returns before the title is inserted, so no empty
        // heading appears.
        if (totalActionItems == 0) {
            return
        }

        // Opening hours form a single card with no extra entries, and its separator follows
        // directly.
        version.openingHours?.let {
            val position = CardLayout.Position.create(totalActionItems, currentPosition)
            val action = LinkItem(
                position,
                OpeningHoursValue(it)
            )
            val item = AdditionalInfoItem(action)
            items.add(item)
            val progress = ProgressItem()
            items.add(progress)
            currentPosition += 1
        }

        // The primary value becomes a LinkItem inside an AdditionalInfoItem, while each extra
        // entry becomes a BlockItem inside an ActionItem.
        version.email?.let {
            val position = CardLayout.Position.create(totalActionItems, currentPosition)
            val action = LinkItem(
                position,
                EmailValue(it)
            )
            val item = AdditionalInfoItem(action)
            items.add(item)
            currentPosition += 1

            // Each extra card takes the next position, so positions stay contiguous across
            // sections.
            version.additionalEmails.forEach {
                val position1 = CardLayout.Position.create(totalActionItems, currentPosition)
                val action1 = BlockItem(
                    position1,
                    AddressItemValue(it)
                )
                val item1 = ActionItem(action1)
                items.add(item1)
                currentPosition += 1
            }

            // The separator follows the section's extra entries, not just its primary card.
            val progress1 = ProgressItem()
            items.add(progress1)
        }

        version.website?.let {
            val position = CardLayout.Position.create(totalActionItems, currentPosition)
            val action = LinkItem(
                position,
                WebsiteValue(it)
            )
            val item = AdditionalInfoItem(action)
            items.add(item)
            currentPosition += 1

            version.additionalWebsites.forEach {
                val position1 = CardLayout.Position.create(totalActionItems, currentPosition)
                val action1 = BlockItem(
                    position1,
                    AdditionalWebsiteValue(it)
                )
                val item1 = ActionItem(action1)
                items.add(item1)
                currentPosition += 1
            }

            val progress1 = ProgressItem()
            items.add(progress1)
        }

        version.phoneNumber?.let {
            val position = CardLayout.Position.create(totalActionItems, currentPosition)
            val action = LinkItem(
                position,
                PhoneValue(it)
            )
            val item = AdditionalInfoItem(action)
            items.add(item)
            currentPosition += 1

            version.additionalPhoneNumbers.forEach {
                val position1 = CardLayout.Position.create(totalActionItems, currentPosition)
                val action1 = BlockItem(
                    position1,
                    PhoneItemValue(it)
                )
                val item1 = ActionItem(action1)
                items.add(item1)
                currentPosition += 1
            }

            val progress1 = ProgressItem()
            items.add(progress1)
        }

        // When an address is set its section comes last, so its separator is the trailing one
        // removed at the end.
        version.address?.let {
            val position = CardLayout.Position.create(totalActionItems, currentPosition)
            val action = LinkItem(
                position,
                AddressValue(it)
            )
            val item = AdditionalInfoItem(action)
            items.add(item)
            currentPosition += 1

            version.additionalAddresses.forEach {
                val position1 = CardLayout.Position.create(totalActionItems, currentPosition)
                val action1 = BlockItem(
                    position1,
                    AdditionalAddressValue(it)
                )
                val item1 = ActionItem(action1)
                items.add(item1)
                currentPosition += 1
            }

            val progress1 = ProgressItem()
            items.add(progress1)
        }

        // Taken from the context's resources on each call.
        val title = context.getString(R.string.page_about_opening_hours_title)

        val openingHoursTitle = ImageItem(title)
        // Index 0 puts the title above all cards; it is not counted in totalActionItems, so the
        // positions computed earlier ignore it.
        items.add(0, openingHoursTitle)

        // Drop the section break after the last section
        val last = items.last()
        // items cannot be empty here, since totalActionItems above zero means at least one section
        // and the title were added, so last() does not throw.
        if (last is ProgressItem) {
            items.removeAt(items.lastIndex)
        }
    }
}
