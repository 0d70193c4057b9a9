/*
 * Wraps a shared page together with a second, required page used as the status. Because that page
 * is required, status here is never null, unlike the other post resources.
 */
package app.content

import app.category.PageV2

class PostResourcePage(

    /**
     * id
     */
    val id: String, // "326b4509",

    /**
     * Page
     */
    val data: PageV2,

    /**
     * Status
     */
    val page: PageV2
) : StatusHolder {
    override val status: PageV2
        get() = page

    /**
     * Hand-written equality over id, data and page, since this is a plain class and would
     * otherwise compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostResourcePage) return false

        if (id != other.id) return false
        if (data != other.data) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostResourcePage(" +
                "id=$id, " +
                "data=$data, " +
                "page=$page" +
                ")"
    }
}
