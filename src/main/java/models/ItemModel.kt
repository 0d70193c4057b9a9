package models

/**
 * The state that a feed list item shows; the feed's post states are item models.
 */
interface ItemModel
