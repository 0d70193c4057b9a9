package com.evtevan.v2.features.feed.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.event.PostContentUiState
import app.event.PostEditEvent
import app.event.PostEditViewModel
import app.pagepost.ui.BaseActivity
import app.pagepost.ui.Toggleable
import com.evtevan.cities.CitiesApplication
import app.injection2.SaveStateFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import android.os.Parcelable

/**
 * The post editor of one page: writes a new post (optionally sharing a resource) or edits the post
 * whose id it is given. Once the post is saved it finishes with RESULT_OK and the page and post ids.
 */
class PostContentActivity : BaseActivity(), Toggleable {

    lateinit var viewModelFactory: PostEditViewModel.PostEditViewModelFactory

    val viewModel: PostEditViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    private lateinit var textView: EditText

    private var enabled = true

    override fun isEnabled() = enabled

    override fun setEnabled2(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CitiesApplication.instance().appComponent.injectPostContent(this)
        super.onCreate(savedInstanceState)
        textView = EditText(this)
        setContentView(textView)
        textView.doAfterTextChanged { text -> if (enabled && text != null) viewModel.saveSpannedText(text) }
        lifecycleScope.launch { collectStateFlowJob() }
        lifecycleScope.launchEventsCollector(this)
    }

    fun getStateCollector(): FlowCollector<PostContentUiState> = FlowCollector { state ->
        if (textView.text.toString() != state.text?.toString()) {
            // Filling the field from the state must not be stored back as an edit.
            setEnabled2(false)
            textView.setText(state.text)
            setEnabled2(true)
        }
        val postId = state.postId ?: return@FlowCollector
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra("page_id", intent.getStringExtra("id")).putExtra("post_id", postId)
        )
        finish()
    }

    /** Every event has already changed the state when it arrives, so the state collector shows it. */
    fun getEventCollector(): FlowCollector<PostEditEvent> = FlowCollector { }

    companion object {

        /** Opens the editor for pageId; postId names a post to edit, shareable a resource to share. */
        fun start(
            context: Context,
            pageId: String,
            resultLauncher: ActivityResultLauncher<Intent>,
            postId: String?,
            shareable: Parcelable?,
            isFromDeeplink: Boolean = false
        ) {
            val intent = Intent(context, PostContentActivity::class.java)
                .putExtra("id", pageId)
                .putExtra("post_id", postId)
                .putExtra("shareable", shareable)
                .putExtra("is_from_deeplink", isFromDeeplink)
            resultLauncher.launch(intent)
        }
    }
}
