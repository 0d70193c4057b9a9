package base

import android.os.Bundle
import android.view.View

/**
 * Puts the screen location of the view that opens a menu dialog into the dialog's arguments, as
 * PositionedDialogFragment.storeViewLocation does; without a view the dialog keeps its default place.
 */
object AnchorPosition {
    fun track(view: View?, args: Bundle) {
        if (view != null) PositionedDialogFragment.storeViewLocation(view, args)
    }

    fun putIn(view: View?, bundle: Bundle) = track(view, bundle)

    fun putPosition(view: View?, bundle: Bundle) = track(view, bundle)

    fun putImpression(view: View?, bundle: Bundle) = track(view, bundle)
}

/** AnchorPosition under the name the share dialog uses. */
typealias DialogAnchor = AnchorPosition

/** AnchorPosition under the name the event filter dialog uses. */
typealias PopupAnchor = AnchorPosition
