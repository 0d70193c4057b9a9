package app.pages2

import app.category.PageV2
import kotlin.reflect.KClass

/** The tabs that a page shows. */
class PageTabs(private val tabs: List<PageV2.Tab>) {

    /** Whether the page shows a tab of the given kind. */
    fun has(type: KClass<out PageV2.Tab>): Boolean = tabs.any { type.isInstance(it) }
}
