package com.evtevan.v2.features.feed.ui.screens

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.postcontext.PostContextParcel
import java.time.ZonedDateTime

/**
 * Opens a post's menu (PostMenuDialogFragment) in the two forms the screens call it: from a feed
 * fragment and from the post detail screen, each with the post's publishing time ([publishedAt]).
 */
object PostMenuSheet {

    /**
     * From a feed: [broadcastTypeInfo] is the post's id, [authorInfo] its page's id; the user may
     * manage the post when it is theirs ([broadcastState]), they may edit it ([detailState]) or
     * they hold the page's rights ([deleteState]).
     */
    fun show(
        fragment: Fragment,
        broadcastTypeInfo: String,
        authorInfo: String,
        pageInfo: PostContextParcel,
        broadcastState: Boolean,
        detailState: Boolean,
        deleteState: Boolean,
        anchor: View,
        publishedAt: ZonedDateTime,
    ) {
        PostMenuDialogFragment.show(
            fragment,
            authorInfo,
            broadcastTypeInfo,
            pageInfo,
            publishedAt,
            null,
            broadcastState || detailState || deleteState,
            anchor,
        )
    }

    /** From the post detail screen: the user may manage the post when it is editable for them. */
    fun show(
        activity: AppCompatActivity,
        pageId: String,
        postId: String,
        interaction: PostContextParcel,
        postType: String?,
        isEditable: Boolean,
        userId: String?,
        anchor: View,
        publishedAt: ZonedDateTime,
    ) {
        PostMenuDialogFragment.show(
            activity,
            pageId,
            postId,
            interaction,
            publishedAt,
            null,
            isEditable,
            anchor,
        )
    }
}
