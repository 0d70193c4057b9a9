package app.ui.categories

import vhu.relations.PageInfo
import vhu.relations.PageType

/** Told which relation of a page's relation list was tapped, with its type. */
interface CategoryClickListener {

    fun onClick(type: PageType, relation: PageInfo)
}
