package app.content

import app.files.File2

/**
 * A file of a post as the post's card shows it and hands it on when tapped.
 */
sealed interface PostFile {

    /** A file that the post holds. */
    data class Item(val url: File2) : PostFile
}
