/*
 * Text view that, when asked to open a URL, reports it as a post link click to postListener with
 * pageId, postId and the post context as params, and never calls the superclass. Callers must set
 * all four properties first, and the constructor injects the logger outside edit mode.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import callbacks.ItemCallbacks
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import app.insights.StatEvent
import app.logging.LogFileManager
import javax.inject.Inject

class PostTextView : TextView {

    // region DEPENDENCIES

    @Inject
    lateinit var logger: LogFileManager

    // endregion

    // region VARIABLES

    var pageId: String? = null
    var postId: String? = null
    var postContext: StatEvent.PostContext? = null
    var postListener: ItemCallbacks? = null

    // endregion

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectPostTextView(this)
        }
    }

    override fun openUrl(url: String) {
        // Copied into locals so the nullable vars smart-cast and are each read once; if any of the
        // four is null the click is dropped.
        val pageId = pageId
        val postId = postId
        val postContext = postContext
        val postListener = postListener
        if (pageId != null && postId != null && postContext != null && postListener != null) {
            postListener.onPostLinkClicked(pageId, postId, postContext.toParams(), url)
        }
    }
}
