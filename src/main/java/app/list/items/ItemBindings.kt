package app.list.items

import app.ui.binding.AcronymItemBinding
import app.ui.binding.EventCardBinding2
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout

/* The views of the place and event cards under the names their rows give them. */

val AcronymItemBinding.titleText get() = textTitle

val AcronymItemBinding.subtitleText get() = textSubtitle

val AcronymItemBinding.labelText get() = textLabel

val AcronymItemBinding.detailText get() = textDetail

val AcronymItemBinding.valueText get() = textValue

val AcronymItemBinding.acronymView get() = acronym

/** The row of the event's address and link. */
val AcronymItemBinding.llUrl get() = layoutBottom

/** The row of the event's page, which shares the event. */
val AcronymItemBinding.middleLayout get() = layoutMiddle

/** The column beside the date that holds the event's place. */
val EventCardBinding2.llLocation get() = rightColumn

/** The card's stroke colour as the file rows set it. */
var RoundedLinearLayout.strokeColor: Int
    get() = getStrokeColor()
    set(value) = setStrokeColor(value)
