package cityactions

import app.pagepost.ui.PostEditorOps

/** An adapter of city header cards that hands the cards' actions (map, call, share…) on to its screen. */
interface PostEditorProvider {

    fun getEditorOps(): PostEditorOps?
}
