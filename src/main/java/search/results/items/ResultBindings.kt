package search.results.items

import app.ui.binding.EventItemBinding
import app.ui.binding.EventItemBinding2
import app.ui.binding.IconTextsBinding
import app.ui.binding.IconTitleRowBinding
import app.ui.binding.IconTwoTextBinding2
import app.ui.binding.LinearConstraintCardBinding
import app.ui.binding.LinearRoundedRowBinding
import app.ui.binding.NestedLayoutBinding
import app.ui.binding.PhotoTextBinding3
import app.ui.binding.RoundedContainerBinding
import app.ui.binding.RoundedLinearBinding
import app.ui.binding.SplitCardBinding
import com.evtevan.v2.core.ui.views.button.Button

// The result cards' views under the names the rows give them. Each card is a body, a rounded card
// and a footer row (its ConstraintLayout), which the search rows hide.

internal val SplitCardBinding.llFooter
    get() = header

internal val NestedLayoutBinding.llFooter
    get() = topLayout

internal val LinearConstraintCardBinding.llFooter
    get() = content

internal val RoundedLinearBinding.llFooter
    get() = content

internal val RoundedContainerBinding.llFooter
    get() = constraintLayout

internal val LinearRoundedRowBinding.llFooter
    get() = constraintChild

/** The second line of a deleted or unpublished result's note. */
internal val IconTwoTextBinding2.tvDeletedSubtitle
    get() = subtitle

internal val IconTextsBinding.tvUnpublishedSubtitle
    get() = secondText

internal val EventItemBinding2.root
    get() = rootView

/** The event row: its location line, its interest button and the divider above them. */
internal val EventItemBinding.llEventLocation
    get() = layoutLeft

internal val EventItemBinding.btnEventInterested
    get() = layoutRight

internal val EventItemBinding.vEventDivider
    get() = divider

internal val PhotoTextBinding3.photoView
    get() = imageView

internal val PhotoTextBinding3.titleText
    get() = textTitle

internal val IconTitleRowBinding.iconView
    get() = rowIconView

internal val IconTitleRowBinding.subtitleText
    get() = rowSubtitleText

internal fun Button.setStyle(style: Button.Style) {
    this.style = style
}
