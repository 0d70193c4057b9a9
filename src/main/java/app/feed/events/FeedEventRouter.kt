/*
 * Sends a share-related UI event to the screen that handles it, and does nothing for a null event.
 * Each of the three ShareAction cases first maps the event's shareable through the caller's
 * shareableMapper and returns quietly when mapping yields nothing. It then starts
 * PostContentActivity with the caller's context and result launcher, or shows the
 * profile-selection or share dialog on the caller.
 */
package app.feed.events

import app.either.getOrNull
import app.extensions.getContextOrNull
import app.feed.ShareAction
import app.share.SelectProfileFragment
import app.share.ShareDialogFragment
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity

abstract class FeedEventRouter {
    companion object {
        fun route(anchor: PostCreationCaller, uiEvent: ShareAction?) {
            if (uiEvent == null) return
            when (uiEvent) {
                is ShareAction.CreateResourcePost -> {
                    // This also returns without starting anything when the caller has no context.
                    val shareable = anchor.shareableMapper.mapToShare(uiEvent.shareable).getOrNull() ?: return
                    PostContentActivity.start(
                        anchor.getContextOrNull() ?: return,
                        uiEvent.entityId,
                        anchor.resultLauncher,
                        null,
                        shareable
                    )
                }
                is ShareAction.ShareOption.PageSelection -> {
                    val shareable = anchor.shareableMapper.mapToShare(uiEvent.shareable).getOrNull() ?: return
                    SelectProfileFragment.show(
                        anchor,
                        shareable
                    )
                }
                is ShareAction.ShareOption.Share -> {
                    val shareable = anchor.shareableMapper.mapToShare(uiEvent.shareable).getOrNull() ?: return
                    // isAdmin and the event's own anchor are passed straight through to the share
                    // dialog.
                    ShareDialogFragment.show(
                        anchor,
                        uiEvent.isAdmin,
                        shareable,
                        uiEvent.anchor
                    )
                }
            }
        }
    }
}
