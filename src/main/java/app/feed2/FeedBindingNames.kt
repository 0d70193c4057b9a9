package app.feed2

import app.ui.binding.PhotoFloatingBinding
import app.ui.binding.PhotoFloatingCardBinding
import app.ui.binding.ProfileHeaderBinding

// The news cards' names for the views of the bindings they share: the row that opens a story's
// duplicates, the paywall icon, label and dot, and the dividers between the regional stories.

val PhotoFloatingBinding.llDuplicates get() = floatingPanel
val PhotoFloatingBinding.ivPremiumContent get() = icon
val PhotoFloatingBinding.tvPremiumContent get() = subtitle
val PhotoFloatingBinding.vDotPremium get() = dot

val PhotoFloatingCardBinding.llDuplicates get() = floatingLayout
val PhotoFloatingCardBinding.ivPremiumContent get() = iconView
val PhotoFloatingCardBinding.tvPremiumContent get() = subtitleView
val PhotoFloatingCardBinding.vDotPremium get() = dotView

val ProfileHeaderBinding.vDivider1 get() = firstDivider
val ProfileHeaderBinding.vDivider2 get() = secondDivider

// The page card's names for the views of its card layout: the page's post text and header, its
// action buttons and the page's own card.
val app.ui.binding.CardLayoutBinding.footerLayout get() = content
val app.ui.binding.CardLayoutBinding.bodyLayout get() = footer
val app.ui.binding.CardLayoutBinding.contentCard get() = cardView

val app.ui.binding.PanelLayoutBinding.vDividerFooter get() = bottomDivider

// The album card's photo and title.
val app.ui.binding.PhotoTextBinding.photoView get() = photo
val app.ui.binding.PhotoTextBinding.titleText get() = firstText

// The city card's names for its photo and texts.
val app.ui.binding.PhotoTextsBinding.tvCityTitle get() = titleText
val app.ui.binding.PhotoTextsBinding.tvCitySubtitle get() = subtitleText

// The page header row's names for the region that opens the page menu and its arrow.
val app.ui.binding.PhotoCardBinding.vClickableRegionPage get() = cell1
val app.ui.binding.PhotoCardBinding.ivArrow get() = iconView

// The deleted, unpublished and contact cards' names for their icon and texts.
val app.ui.binding.IconTwoTextBinding2.tvDeletedSubtitle get() = subtitle
val app.ui.binding.IconTextsBinding.tvUnpublishedSubtitle get() = secondText
val app.ui.binding.IconTextsBinding.icon get() = iconView
val app.ui.binding.AcronymTextsBinding.acronymView get() = acronym
val app.ui.binding.AcronymTextsBinding.tvContactTitle get() = textFirst
val app.ui.binding.AcronymTextsBinding.tvContactSubtitle get() = textSecond

// The event card's location row, and its page acronym, which sits in the acronym row.
val app.ui.binding.EventItemBinding.llEventLocation get() = layoutBottom

fun android.view.ViewGroup.setup(page: acronym.ComponentProvider?) {
    (0 until childCount).map { getChildAt(it) }
        .filterIsInstance<com.evtevan.v2.core.ui.views.acronym.AcronymView>()
        .forEach { it.setup(page) }
}

/** Tells [listener] of a tap on the acronym's image, while the view shows one. */
fun com.evtevan.v2.core.ui.views.acronym.AcronymView.setImageClickListener(listener: app.ui.images.ImageClickListener?) {
    setOnClickListener { shownImage?.let { listener?.onImageClick(it, listOf(it)) } }
}

// The file, folder and contact folder cards' names for their icon and texts.
val app.ui.binding.PhotoTextBinding4.tvFileSubtitle get() = titleText
val app.ui.binding.IconTitleRowBinding.iconView get() = rowIconView
val app.ui.binding.IconTitleRowBinding.subtitleText get() = rowSubtitleText
val app.ui.binding.IconTitleBinding.resourcePostTitle get() = title
