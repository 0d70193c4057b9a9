package relationlistener

import vhu.relations.PageInfo
import vhu.relations.PageType

/** The relations screen, told which relation the user opens. */
interface RelationClickListener {

    fun openRelation(relationType: PageType, relation: PageInfo)
}
