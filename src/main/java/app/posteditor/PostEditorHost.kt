package app.posteditor

/** An adapter that hands its city header card the handler of the card's actions. */
interface PostEditorHost {
    fun getPostEditorOps(): PostEditorOps?
}
