package app.share

import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.events.PostCreationCaller
import app.navigation2.FeedScreenNavigator
import app.navigation2.PostNavigator
import app.pagepost.ui.CitiesBaseActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import feed.post.PostCreationHelper
import javax.inject.Inject

abstract class BasePostCreationActivity : CitiesBaseActivity(), PostCreationCaller {
    /**
     * Registered during construction, since the Activity Result API needs registration before the
     * activity is started. Each result goes to handleActivityResult.
     */
    override val resultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    @JvmField
    @Inject
    var router: PostNavigator? = null

    @Inject
    lateinit var postCreationInteractor: FeedScreenNavigator

    override fun handleCaller(caller: Any) {
        postCreationInteractor.onSuccess(caller)
    }

    override fun openPostCreation(caller: Any, free: Boolean, pageId: String, postId: String) {
        postCreationInteractor.onConfirm(caller, free, pageId, postId)
    }

    open fun handleActivityResult(result: ActivityResult?) {
        PostCreationHelper.handlePostResult(this, result)
    }

    open fun dispatchEvent(event: ShareAction?) {
        FeedEventRouter.route(this, event)
    }
}
