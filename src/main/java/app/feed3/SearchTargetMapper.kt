/*
 * Turns a content item into a search target: a text item becomes a text query, and each other kind
 * becomes an object target with its id and matching type.
 */
package app.feed3

/**
 * ContactFolder maps to CONTACT_GROUP and FileFolder maps to FOLDER; with no else branch, each new
 * ContentItem subtype needs its own case.
 */
fun ContentItem.toSearchTarget(): SearchTarget = when (this) {
    is ContentItem.Article -> SearchTarget.Object(id, SearchObjectType.ARTICLE)
    is ContentItem.City -> SearchTarget.Object(id, SearchObjectType.CITY)
    is ContentItem.Contact -> SearchTarget.Object(id, SearchObjectType.CONTACT)
    is ContentItem.ContactFolder -> SearchTarget.Object(id, SearchObjectType.CONTACT_GROUP)
    is ContentItem.Event -> SearchTarget.Object(id, SearchObjectType.EVENT)
    is ContentItem.File2 -> SearchTarget.Object(id, SearchObjectType.FILE)
    is ContentItem.FileFolder -> SearchTarget.Object(id, SearchObjectType.FOLDER)
    is ContentItem.Page -> SearchTarget.Object(id, SearchObjectType.PAGE)
    is ContentItem.Text -> SearchTarget.Text(query)
}
