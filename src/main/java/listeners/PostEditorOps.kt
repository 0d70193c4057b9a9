package listeners

import app.cities.InterestsViewModel
import user.interest.UserInterest

/**
 * The interests screen as its chips see it: told when a picked interest is tapped (to drop it) or
 * an unpicked one (to pick it), with the view model that carries the change out.
 */
interface PostEditorOps {

    val interestsViewModel: InterestsViewModel

    fun onInterestSelected(userInterest: UserInterest)

    fun onInterestDeselected(userInterest: UserInterest)
}
