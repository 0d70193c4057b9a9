package app.content

import app.category.PageV2

/**
 * A post resource that names the page it belongs to.
 */
interface StatusHolder {
    val status: PageV2?
}
