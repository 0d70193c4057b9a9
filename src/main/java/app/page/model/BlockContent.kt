package app.page.model

/** What an additional contact card shows (PageItem.BlockItem): its label and its value. */
sealed interface BlockContent {
    sealed interface Content : BlockContent {
        /** A label with a link (an additional website). */
        interface Linked : Content {
            val title: String
            val link: Link
            val data: Linked get() = this
        }

        /** A label with a second line (an additional phone number). */
        interface Plain : Content {
            val title: String
            val subtitle: String
            val data: Plain get() = this
        }

        /** A label with the value itself (an additional e-mail address). */
        interface Simple : Content {
            val subtitle: String
            val id: String
            val data: Simple get() = this
        }

        /** A label with a named place (an additional address). */
        interface Titled : Content {
            val title: String
            val author: Author
            val data: Titled get() = this
        }
    }

    data class Link(val text: String)

    data class Author(val name: String)
}
