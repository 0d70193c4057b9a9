package app.content

/** How the feed's posts tell the blocks of a post's content ([ItemEntity]) apart. */
object ItemEntry {
    /** A block shown as media (an image or a file) below the text; a post's footer gives way to it. */
    interface Blocking
}
