package feed.model

/**
 * A post of a feed as the page item mappers build it and the filters pick it out: item data of any
 * kind.
 */
typealias InterestEvent = ItemData
