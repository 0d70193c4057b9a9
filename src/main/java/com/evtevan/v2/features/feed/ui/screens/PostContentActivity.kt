/*
 * Keeps the editor's widgets and PostEditViewModel in step in both directions. Listeners and
 * picker callbacks turn each edit, pick and click into a view-model action. Two collectors apply
 * the results: one redraws the page, category, schedule, visibility and resource from every state,
 * and one applies one-off events such as uploads, mentions and the submit's progress. The mention
 * logic works on the text around the cursor, and mentionStart serves both the query and the
 * replacement.
 */
package com.evtevan.v2.features.feed.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.TimeZones
import app.content.PostCategory
import app.content.Visibility
import app.either.getOrNull
import app.event.AddFiles
import app.event.AddImages
import app.event.AutocompleteLoaded
import app.event.CancelSubmit
import app.event.FileRemoved
import app.event.FileUploadFailed
import app.event.FileUploaded
import app.event.FilesAdded
import app.event.ImageRemoved
import app.event.ImageReuploadStarted
import app.event.ImageUploadFailed
import app.event.ImageUploaded
import app.event.ImagesAdded
import app.event.InitialDataLoaded
import app.event.MentionPickerRequested
import app.event.OpenMentions
import app.event.PostContentUiState
import app.event.PostEditEvent
import app.event.PostEditViewModel
import app.event.PostLoaded
import app.event.PostSaved
import app.event.RemoveFile
import app.event.RemoveImage
import app.event.RetryImageUpload
import app.event.Submit
import app.event.SubmitFailed
import app.event.SubmitStarted
import app.event.UiEvent
import app.extensions.getDisplayName
import app.extensions.setGone
import app.extensions.setVisibleIf
import app.failure2.FailureMessageMapper
import app.gallery.vhu.ImageListAdapter
import app.gallery.vhu.VhuListAdapter
import app.injection2.SaveStateFactory
import app.pagepost.ui.CitiesBaseActivity
import app.span.MentionUrlSpan
import app.support.PickerListener
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.ScreenBinding2
import app.ui.images.loadImageV2
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import contracts.DateRangeView
import contracts.FilterView
import feed.model.SpanListElement
import feed.post.IdListener
import feed.post.ItemEventListener
import imagepicker.ImagePickerFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import mention.MentionData
import mention.MentionList
import mention.VHUMention
import messages.Listener
import messages.Request
import model.MentionType
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

/**
 * The post editor of one page: writes a new post (optionally sharing a resource) or edits the post
 * whose id it is given. What the user does goes to PostEditViewModel as its actions; its events draw
 * the images, files, mentions and the submit's progress. The category and schedule dialogs report
 * back here (FilterView, DateRangeView), the image picker too (PickerListener). Once the post is
 * saved the editor finishes with RESULT_OK and the page and post ids.
 */
class PostContentActivity : CitiesBaseActivity(), FilterView, DateRangeView, PickerListener, ItemEventListener,
    IdListener, Listener {

    /**
     * The viewModels delegate reads this the first time viewModel is accessed. If it has not been
     * assigned by then, the access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: PostEditViewModel.PostEditViewModelFactory

    /**
     * setupViews attaches this to the root and starts it. The event collector stops it once the
     * first data arrives or loading fails.
     */
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    lateinit var errorHelper: ErrorAndLoadingHelper

    /**
     * The view model survives configuration changes. Its state and events are collected again when
     * the activity is recreated.
     */
    override val viewModel: PostEditViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    /**
     * This is assigned in createContentView. setupViews, the listeners and both collectors all
     * depend on it.
     */
    lateinit var binding: ScreenBinding2

    /**
     * The image rows report removal and retry to onDeleted and onUpdated on this activity.
     */
    private val images = ImageListAdapter().also { it.setListener(this) }

    /**
     * The file rows report removal to onIdSelected on this activity.
     */
    private val files = VhuListAdapter().also { it.setListener(this) }

    /**
     * A tap on a suggested page or city arrives in onReceive.
     */
    private val mentions = MentionList().also { it.listener = this }

    /**
     * This is read from the intent's "id" extra on every access. It is sent with the category
     * dialog and with the saved result.
     */
    private val pageId: String get() = intent.getStringExtra("id").orEmpty()

    /** The files picked in the device's document picker, each uploaded as a file of the post. */
    private val filePicker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) viewModel.handleUserAction(AddFiles(uris.associateWith { contentResolver.getDisplayName(it) }))
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectPostContent(this)
    }

    override fun createContentView(): View = ScreenBinding2.inflate(layoutInflater).also { binding = it }.root

    /**
     * A "post_id" extra means editing an existing post. The title and the button label follow from
     * that.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        val editing = intent.getStringExtra("post_id") != null
        binding.toolbar.setTitle(TextHolder(if (editing) R.string.post_editor_title_edit else R.string.post_editor_title_create))
        binding.toolbar.setToolbarListener(this)
        binding.button.setText(if (editing) R.string.post_editor_save else R.string.post_editor_submit)
        // Nothing to save until the view model says so (CanSaveChanged).
        binding.button.isEnabled = false
        binding.firstIcon.setImage(R.drawable.ic_tag)
        binding.secondIcon.setImage(R.drawable.ic_calendar)
        binding.fourthIcon.setImage(R.drawable.ic_image_color_24dp)
        binding.fifthIcon.setImage(R.drawable.ic_file_bold_24dp)
        binding.sixthIcon.setImage(R.drawable.icon_profile)
        binding.firstEditorAction.setImageResource(R.drawable.ic_tag)
        binding.secondEditorAction.setImageResource(R.drawable.ic_calendar)
        binding.firstRecycler.layoutManager = LinearLayoutManager(this)
        binding.firstRecycler.adapter = images
        binding.secondRecycler.layoutManager = LinearLayoutManager(this)
        binding.secondRecycler.adapter = files
        binding.thirdRecycler.layoutManager = LinearLayoutManager(this)
        binding.thirdRecycler.adapter = mentions
        // The loader covers the screen until InitialDataLoaded, PostLoaded or LoadFailed arrives.
        screenLoadingAnimator.attach(binding.root)
        screenLoadingAnimator.startLoading()
    }

    override fun setupListeners() {
        binding.editText.doAfterTextChanged { text -> onTextEdited(text) }
        binding.button.setOnClickListener { viewModel.handleUserAction(Submit) }
        // The picker allows several pictures and returns them through onUrisPicked.
        binding.fourthIcon.setOnClickListener { ImagePickerFragment.show(this, ImagePickerFragment.PickerType.MultiplePictures) }
        binding.fifthIcon.setOnClickListener { filePicker.launch(arrayOf("*/*")) }
        binding.sixthIcon.setOnClickListener { viewModel.handleUserAction(OpenMentions) }
        // Each setting can be opened from two places, the form row and the editor's action bar,
        // and both wire to the same handler.
        listOf(binding.secondLayout, binding.firstEditorAction).forEach { view ->
            view.setOnClickListener { PostCategoryDialogFragment.show(this, pageId) }
        }
        listOf(binding.thirdLayout, binding.secondEditorAction).forEach { view ->
            view.setOnClickListener {
                // The schedule dialog gets the current state's expiry, publish time and published
                // time, each converted to the device's local time by local(). Any of them may be
                // null.
                val state = viewModel.stateFlow.value
                SchedulePostFragment.show(this, state.expireAt.local(), state.publishAt.local(), state.publishedAt.local())
            }
        }
        listOf(binding.fourthLayout, binding.thirdEditorAction).forEach { view ->
            view.setOnClickListener {
                val public = viewModel.stateFlow.value.visibility == Visibility.PUBLIC
                // The current visibility is flipped. Anything that is not PUBLIC, including a
                // missing value, becomes PUBLIC.
                viewModel.handleUserAction(UiEvent.VisibilitySelected(if (public) Visibility.PRIVATE else Visibility.PUBLIC))
            }
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch { collectStateFlowJob() }
        lifecycleScope.launchEventsCollector(this)
    }

    /** Leaving the editor stops a save that is still running. */
    override fun onNavigationClick() {
        // The cancel is sent before the base class handles the navigation, so any save that is
        // still running is stopped before the screen leaves.
        viewModel.handleUserAction(CancelSubmit)
        super.onNavigationClick()
    }

    /** The text as typed; a word that starts with @ asks for the pages and cities it may mention. */
    private fun onTextEdited(text: Editable?) {
        // The view model gets every change, whether or not a mention is being typed.
        viewModel.handleUserAction(UiEvent.TextChanged(text))
        // With "hi @ber" and the cursor at the end, mentionStart gives 3 and the query becomes
        // "ber". A bare "@" gives an empty query, which hides the list.
        val query = text?.let { mentionStart(it) }?.let { text.substring(it + 1, binding.editText.selectionEnd) }
        if (query.isNullOrEmpty()) showMentions(emptyList()) else viewModel.handleUserAction(UiEvent.TextQueried(query))
    }

    /** Where the @ of the word being typed stands, if the word is a mention. */
    private fun mentionStart(text: CharSequence): Int? {
        // selectionEnd is -1 when the field has no selection. Such a value, and any value past the
        // text's end, means no mention.
        val end = binding.editText.selectionEnd.takeIf { it in 0..text.length } ?: return null
        // The scan goes back from the character before the cursor and stops at the first
        // whitespace or "@". For example, in "a@b" with the cursor at 3, it stops at 1.
        val start = (end - 1 downTo 0).firstOrNull { text[it].isWhitespace() || text[it] == '@' } ?: return null
        // If the scan stopped at whitespace, the word is not a mention. The same holds when it
        // reached the start without finding "@".
        return start.takeIf { text[it] == '@' }
    }

    /**
     * The list is emptied before it is refilled, so old suggestions never mix with new ones. An
     * empty list also hides the recycler.
     */
    private fun showMentions(requests: List<Request>) {
        mentions.clear()
        mentions.setVhus(requests.map { VHUMention(it) })
        binding.thirdRecycler.setVisibleIf(requests.isNotEmpty())
    }

    /** A page or city picked for a mention: it replaces the @word, linked to the page or city. */
    override fun onReceive(request: Request) {
        val text = binding.editText.text ?: return
        val end = binding.editText.selectionEnd.coerceIn(0, text.length)
        // If the cursor is no longer in an @word, start equals end and the title is simply
        // inserted at the cursor.
        val start = mentionStart(text) ?: end
        // The range from "@" to the cursor, "@" included, is replaced by the request's title, so
        // the span below starts where the "@" was.
        text.replace(start, end, request.title)
        // The mention type is looked up by the name of the request's attachments. valueOf throws
        // if that name has no MentionType.
        val url = CitiesApplication.instance.environment.mentionUrl(MentionData(MentionType.valueOf(request.attachments.name), request.subtitle))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the mention out of the
        // link.
        text.setSpan(MentionUrlSpan(url), start, start + request.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        showMentions(emptyList())
    }

    /** Fills the text field with a post's text and its spans. */
    private fun showText(text: CharSequence?, spans: List<SpanListElement>?) {
        val spanned = SpannableStringBuilder(text ?: "")
        // Each span is placed at its own range and with its own flags. Any range must lie inside
        // the text, or setSpan throws.
        spans?.forEach { spanned.setSpan(it.span, it.range.start, it.range.end, it.flags) }
        binding.editText.text = spanned
    }

    /**
     * This runs on every state. The parts outside the guard are recomputed each time, so they
     * always match the latest state.
     */
    fun getStateCollector(): FlowCollector<PostContentUiState> = FlowCollector { state ->
        // A screen rebuilt from its saved state shows the saved text, images and files once.
        if (isEnabled()) {
            showText(state.text, state.spans)
            images.appendVhus(state.images)
            files.appendVhus(state.files)
        }
        binding.firstText.text = state.page?.name
        state.page?.profileImages?.firstOrNull()?.let { loadImageV2(binding.photoView, it) }
        // Without a category, the row shows the generic category label.
        binding.fourthText.text = state.selectedCategory?.displayName() ?: getString(R.string.post_editor_category)
        binding.firstEditorAction.highlighted = state.selectedCategory != null
        // There is one line for the publish time and one for the expiry, each formatted in local
        // time. If both are absent the list is empty and the generic schedule label is shown
        // instead.
        binding.fifthText.text = listOfNotNull(
            state.publishAt?.let { getString(R.string.post_editor_publish_at, TimeZones.DateFormats.numericDateTime.format(it.local())) },
            state.expireAt?.let { getString(R.string.post_editor_expire_at, TimeZones.DateFormats.numericDateTime.format(it.local())) },
        ).joinToString("\n").ifEmpty { getString(R.string.post_editor_schedule) }
        binding.secondEditorAction.highlighted = state.publishAt != null || state.expireAt != null
        // The text, the icons and the highlight all follow one flag. Only PUBLIC counts as public.
        val public = state.visibility == Visibility.PUBLIC
        binding.sixthText.setText(if (public) R.string.post_editor_public else R.string.post_editor_private)
        binding.thirdIcon.setImage(if (public) R.drawable.ic_globe else R.drawable.ic_private_filled)
        binding.thirdEditorAction.setImageResource(if (public) R.drawable.ic_globe else R.drawable.ic_private_filled)
        binding.thirdEditorAction.highlighted = !public
        // The resource frame is shown only when a resource is being shared.
        binding.roundedFrame.setVisibleIf(state.resource != null)
        binding.thirdText.text = state.resource?.status?.name
    }

    /**
     * Each event is applied once, as it arrives. Event types not listed are ignored.
     */
    fun getEventCollector(): FlowCollector<PostEditEvent> = FlowCollector { event ->
        when (event) {
            is PostEditEvent.CanSaveChanged -> binding.button.isEnabled = event.canSave
            is PostEditEvent.LoadFailed -> {
                screenLoadingAnimator.stopLoading()
                errorHelper.showError(this)
            }
            is InitialDataLoaded -> screenLoadingAnimator.stopLoading()
            is PostLoaded -> {
                // When an existing post is loaded, it fills the text, images and files once. The
                // loader stops first.
                screenLoadingAnimator.stopLoading()
                showText(event.text, event.spans)
                images.appendVhus(event.images)
                files.appendVhus(event.files)
            }
            is ImagesAdded -> images.addVhus(event.images)
            is ImageUploaded -> images.updateImageLayout(event.uploaded, event.uri, event.id)
            is ImageUploadFailed -> images.applyResponse(event.failure, event.id)
            is ImageReuploadStarted -> images.toggleImageState(event.id)
            is ImageRemoved -> images.removeByImageUuid(event.id)
            is FilesAdded -> files.addVhus(event.files)
            is FileUploaded -> files.applyImageResult(event.file, event.id)
            is FileUploadFailed -> files.applyResponse(event.failure, event.id)
            is FileRemoved -> files.removeByFileUuid(event.id)
            is MentionPickerRequested -> showMentions(event.mentionables)
            is AutocompleteLoaded -> showMentions(event.result.getOrNull().orEmpty().filterIsInstance<Request>())
            is SubmitStarted -> {
                // A new submit hides the last error message and turns the button into its loading
                // state.
                binding.eighthText.setGone()
                binding.button.showLoading()
            }
            is SubmitFailed -> {
                // The button is reset so the user can submit again, and the failure's message is
                // shown below it.
                binding.button.reset()
                binding.eighthText.text = FailureMessageMapper.mapFailure(event.failure).resolve(this)
                binding.eighthText.setVisibleIf(true)
            }
            is PostSaved -> {
                // The caller's result launcher gets RESULT_OK with the page id and the saved
                // post's id.
                setResult(Activity.RESULT_OK, Intent().putExtra("page_id", pageId).putExtra("post_id", event.postId))
                finish()
            }
            else -> {}
        }
    }

    // The category sheet and the schedule dialog hand their choice back here.

    override fun showFilter(filter: PostCategory) = viewModel.handleUserAction(UiEvent.CategorySelected(filter))

    /**
     * Both local times are given the device's time zone. A missing date stays null.
     */
    override fun showDateRange(startDate: LocalDateTime?, endDate: LocalDateTime?) =
        viewModel.handleUserAction(UiEvent.ScheduleSelected(endDate?.atZone(ZoneId.systemDefault()), startDate?.atZone(ZoneId.systemDefault())))

    override fun onUrisPicked(uris: List<Uri>) = viewModel.handleUserAction(AddImages(uris))

    /**
     * A single picked image goes through the same path as a list of images.
     */
    override fun onUriPicked(uri: Uri) = onUrisPicked(listOf(uri))

    /**
     * Picker errors are passed to the base activity's handleError.
     */
    override fun onPickerError(error: ImagePickerFragment.PickerError) = handleError(this, error)

    // An image row: removed, its upload tried again; a file row removed.

    override fun onDeleted(uuid: UUID) = viewModel.handleUserAction(RemoveImage(uuid))

    override fun onUpdated(uuid: UUID) = viewModel.handleUserAction(RetryImageUpload(uuid))

    /**
     * Range changes in the image list need no action here.
     */
    override fun onRangeChanged(positionStart: Int, itemCount: Int) {}

    /**
     * Opening an image row needs no action here.
     */
    override fun onOpened(uuid: UUID) {}

    /**
     * The file row's UUID identifies the file the view model should drop.
     */
    override fun onIdSelected(uuid: UUID) = viewModel.handleUserAction(RemoveFile(uuid))

    /**
     * The same instant is shifted to the device's zone, and then the zone is dropped. Null stays
     * null.
     */
    private fun ZonedDateTime?.local(): LocalDateTime? = this?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()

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
            // The extras match what this activity reads back: "id" for pageId and "post_id" for
            // editing. A null postId means a new post.
            val intent = Intent(context, PostContentActivity::class.java)
                .putExtra("id", pageId)
                .putExtra("post_id", postId)
                .putExtra("shareable", shareable)
                .putExtra("is_from_deeplink", isFromDeeplink)
            // Launching through the caller's launcher means the result set on PostSaved reaches
            // that caller.
            resultLauncher.launch(intent)
        }
    }
}
