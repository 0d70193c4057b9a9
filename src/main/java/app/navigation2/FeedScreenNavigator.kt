/*
 * Handles post-creation results: on success it shows the post-created fragment. On confirm it
 * dismisses that fragment and then shows the publish-channels fragment with the confirmation flag,
 * page id and post id.
 */
package app.navigation2

import app.extensions.getContextOrNull
import com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment
import feed.post.ResultCallback
import lanrorix.PostCreatedFragment

class FeedScreenNavigator : ResultCallback<Any> {

    override fun onSuccess(caller: Any) {
        val context = caller.getContextOrNull() ?: return
        PostCreatedFragment.show(context)
    }

    override fun onConfirm(caller: Any, confirmed: Boolean, pageId: String, postId: String) {
        val context = caller.getContextOrNull() ?: return
        PostCreatedFragment.dismiss(context)
        PublishChannelsFragment.showFrom(context, confirmed, pageId, postId)
    }
}
