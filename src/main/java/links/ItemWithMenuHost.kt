package links

import app.media.ReactionType
import app.shortcuts.ShortcutArgsProvider
import contracts.ReportingView
import reactions.DialogState

/**
 * A feed adapter whose rows have menus: it shows the state of their reactions while requests run
 * and hands out the listeners the rows' menus report to.
 */
interface ItemWithMenuHost {

    /** A reaction is being removed from the entity's rows. */
    fun showActionMessage(id: String, reactionType: ReactionType)

    /** A reaction was added to the entity's rows. */
    fun showToastMessage(id: String, reactionType: ReactionType, enabled: Boolean)

    /** A reaction is being added to the entity's rows. */
    fun showErrorMessage(id: String, reactionType: ReactionType)

    /** A reaction was removed from the entity's rows. */
    fun showDialogMessage(id: String, reactionType: ReactionType, enabled: Boolean)

    /** The entity's rows show the reaction state again. */
    fun showBlockingMessage(id: String, reactionType: ReactionType, enabled: Boolean)

    fun getShareState(): ReportingView?

    fun getCommentState(): ShortcutArgsProvider?

    fun getDialogState(): DialogState?
}
