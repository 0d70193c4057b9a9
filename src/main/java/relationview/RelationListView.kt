package relationview

import app.ui.categories.CategoryClickListener
import app.ui.categories.CategoryHost
import vhu.relations.PageInfo
import vhu.relations.PageType

/**
 * A list of a page's relations. Its rows report taps through [listener], which hands them on to
 * the screen set as [relationState].
 */
interface RelationListView : CategoryHost {

    var relationState: RelationState?

    override val listener: CategoryClickListener?
        get() = relationState?.let { state ->
            object : CategoryClickListener {
                override fun onClick(type: PageType, relation: PageInfo) = state.openRelation(type, relation)
            }
        }
}
