package ui.placeitems

import app.map.model.MapPage

/**
 * Whether the place's page is an official one: the page model's selection flag, which pages set
 * from their official state.
 */
val MapPage.isOfficial: Boolean
    get() = isSelected

/** Whether two map entries stand for the same place, as the entries compare themselves. */
fun app.page.VHUMapPageItem.isEqualTo(other: app.page.VHUMapPageItem): Boolean = matches(other)

/** Whether the place is open now, closed or about to change. */
fun app.openinghours2.OpeningHours.Hours.status(): app.openinghours2.OpeningHours.Hours.HoursStatus = getStatus()

/** The place's profile image, as the cards load it. */
val MapPage.imageUrl: app.image.ImageV2?
    get() = image

/** Loads a place's photo into the card, fitted as the view's default scale says. */
fun com.evtevan.v2.core.ui.views.image.PhotoView.loadPhoto(image: app.image.ImageV2?) = loadImageV2(image, imageScale = null)
