package action

import app.page.model.BlockContent

/** Opens what a tapped additional contact card of a page's about list names. */
interface ActionSet {
    fun navigate(item: BlockContent)
}
