/*
 * Backs a post editor screen. It restores a draft from the SavedStateHandle, loads the page and
 * mentionables plus either an existing post or a shared resource, and turns each user action into
 * one or more PostEditEvent values. Actions enter through handleUserAction and dispatch into on*
 * handlers, which start uploads, downloads or saves and report back by calling handleEvent.
 * handleEvent applies the event to state, announces a recomputed CanSaveChanged, then sends the
 * event on eventChannel for the screen. state is the working copy and pendingState the baseline
 * from a loaded post; comparing the two drives canSave and the partial update on submit, while
 * reset writes state back into the SavedStateHandle with restore set for the next instance.
 */
package app.event

import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pages3.AlbumPageRequest
import app.attachment.postFileOf
import app.base.ContentBaseListener
import app.base.ContentEventBus
import app.request2.GetEventByIdUseCase
import app.mapper3.TranslationDetailMapper
import app.pages.request.CityQuery
import app.content.PostResourceArticle
import app.content.StatusHolder
import app.content.PostResourcePage
import app.content.PostCategory
import app.content.PostData
import app.content.PostReference
import app.content.PostResourceEvent
import app.content.ContentBlock
import app.content.ContentItem
import app.config.TimeZones
import app.deeplink.Optional
import app.failure2.FailureMessageMapper
import app.image.ImageV2
import app.imaging.PostEventBus
import app.markdown.Document
import app.richtext.RichTextConverter
import app.content.Visibility
import app.content.albumResourceOf
import app.content.cityResourceOf
import app.content.contactResourceOf
import app.injection2.ViewModelFactory
import app.failure.Failure
import upload.ReferenceUpdate
import upload.TextCall
import upload.UploadRequest
import app.gallery.vhu.ParcelableEntry
import app.gallery.vhu.PreviewSource
import app.gallery.vhu.UploadState
import app.feed3.SearchCategory
import app.gallery.vhu.UploadEntry
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import mapper.StateMapper
import mapper.UploadItemMapper
import mapper.UploadStateMapper
import share.Shareable
import app.mention.MentionableRelationsUseCase
import app.pagecontact.ContactPageUseCase
import app.page.query.PagesWithIncludeRequest
import app.paging.ArticleLoaderContract
import feed.model.PostCategoryParcel
import feed.model.SpanListElement
import app.post.GetPostRequest
import app.model.ownership.PageRequests
import app.model.ownership.UpdatePostRequest
import app.model.ownership.VisibilityRequest
import app.preview.PreviewFactory
import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.result.listOrNull
import app.either.map
import app.search2.SearchApi
import app.media.ReactionType
import app.share.ShareableState
import app.span.CustomSpan
import app.span.UrlSpan
import span.SpanRange
import app.upload.UploadFile
import app.upload.UploadResponse
import app.util.awaitOptionalList
import app.extensions.awaitRequired
import app.util.rangeOf
import app.extensions.readableName
import app.util.replaceFirstIf
import app.extensions.replaceIf
import app.util.stableHash
import app.util.wrapInList
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber
import java.time.ZonedDateTime
import java.util.UUID

/**
 * The constructor takes the SavedStateHandle plus one use case or mapper per remote call or
 * conversion; PostEditViewModelFactory below passes them through unchanged and in the same order.
 */
class PostEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val albumUseCase: AlbumPageRequest,
    private val articleUseCase: ArticleLoaderContract,
    private val autocompleteUseCase: SearchApi,
    private val cityUseCase: CityQuery,
    private val contactUseCase: ContactPageUseCase,
    private val createPostUseCase: PageRequests,
    private val deleteLocalTempFilesUseCase: ReferenceUpdate,
    private val downloadFileUseCase: TextCall,
    private val eventUseCase: GetEventByIdUseCase,
    private val getPageUseCase: PagesWithIncludeRequest,
    private val getPostUseCase: GetPostRequest,
    private val mentionableRelationsUseCase: MentionableRelationsUseCase,
    private val postCategoryMapper: TranslationDetailMapper,
    private val shareableMapper: StateMapper,
    private val updatePostUseCase: UpdatePostRequest,
    private val updatePostVisibilityUseCase: VisibilityRequest,
    private val uploadSingleFileUseCase: UploadRequest,
    private val vhuFileDomainParcelableMapper: UploadStateMapper,
    private val vhuImageDomainParcelableMapper: UploadItemMapper
) : ActionViewModel(),
    ContentBaseListener,
    ViewStateController<PostContentUiState> {

    /**
     * Comes from the required "id" argument. It is the id used to load the page and mentionables,
     * the id put into every upload request, and the pageId when a new post is created.
     */
    private val draftId: String
    /**
     * When set, this post is being edited rather than created: loadInitial takes the
     * loadExistingPost path and saveInScope sends an update instead of a create.
     */
    private val parentPostId: String?
    private val shareable: Shareable?
    private val shareableState: ShareableState?

    override var state: PostContentUiState

    /**
     * Seeded from state in init; within this class only reset writes to it again, so collectors
     * see state as of construction or the last reset.
     */
    private val _stateFlow: MutableStateFlow<PostContentUiState>
    val stateFlow: StateFlow<PostContentUiState>

    /**
     * A Channel() with no capacity argument is a rendezvous channel, so each send in handleEvent
     * suspends until a collector of eventFlow takes the event.
     */
    private val eventChannel = Channel<PostEditEvent>()

    /**
     * receiveAsFlow hands each event to one collector only; events sent earlier are not replayed
     * to a later collector.
     */
    val eventFlow: Flow<PostEditEvent> = eventChannel.receiveAsFlow()

    /**
     * Upload jobs keyed by the image's UUID, so onRemoveImage can cancel an upload that is still
     * running; an ImageSynced event removes its entry.
     */
    private val imageJobs = LinkedHashMap<UUID, Job>()
    /**
     * Upload jobs keyed by the file entry's UUID, so onRemoveFile can cancel a running upload; a
     * FileUploaded event removes its entry.
     */
    private val fileJobs = LinkedHashMap<UUID, Job>()
    /**
     * Holds the single image download started by onDownloadImage; DownloadCancelled cancels it and
     * DownloadFinished clears the reference.
     */
    private var uploadJob: Job? = null
    /**
     * The save coroutine started by onSubmit; a second Submit or a CancelSubmit cancels it.
     */
    private var autosaveJob: Job? = null
    /**
     * Baseline for hasPendingChanges and for the changed-field checks in saveInScope. It stays a
     * default PostContentUiState unless loadExistingPost replaces it with the loaded post's
     * values.
     */
    private var pendingState: PostContentUiState = PostContentUiState()
    /**
     * Required by ActionViewModel; nothing in this class reads or writes it.
     */
    override val jobsByKey: MutableMap<String, Job> = LinkedHashMap()

    /**
     * A missing "id" throws before any state exists. Every other key is optional and falls back to
     * null, an empty list, false or PUBLIC.
     */
    init {
        val id = savedStateHandle.get<String>("id")
            ?: throw IllegalArgumentException("id")
        draftId = id
        parentPostId = savedStateHandle.get<String>("post_id")
        shareable = savedStateHandle.get<Shareable>("shareable")
        // A shareable whose mapping yields a failure makes getOrThrow raise
        // IllegalArgumentException("shareable"), so construction itself fails.
        shareableState = shareable?.let {
            shareableMapper.mapShareable(it).getOrThrow { IllegalArgumentException("shareable") }
        }

        val expire = savedStateHandle.get<ZonedDateTime>("expire")
        // A mapping that listOrNull turns into null falls back to an empty list, the same as a
        // missing key; the images below follow the same rule.
        val files = savedStateHandle.get<List<ParcelableEntry>>("files")
            ?.let { vhuFileDomainParcelableMapper.mapUploadDtos(it).listOrNull() }
            ?: emptyList()
        val images = savedStateHandle.get<List<UploadState>>("images")
            ?.let { vhuImageDomainParcelableMapper.mapStates(it).listOrNull() }
            ?: emptyList()
        val publish = savedStateHandle.get<ZonedDateTime>("publish")
        val publishedAt = savedStateHandle.get<ZonedDateTime>("publishedAt")
        // reset sets this to true. The load paths then take text and spans, and for an existing
        // post also files, images, category and visibility, from this saved state instead of from
        // the server.
        val restore = savedStateHandle.get<Boolean>("restore") ?: false
        val category = savedStateHandle.get<PostCategoryParcel>("category")
            ?.let { postCategoryMapper.mapDetail(it).getOrNull() }
        val spans = savedStateHandle.get<List<SpanListElement>>("spans") ?: emptyList()
        val text = savedStateHandle.get<CharSequence>("text")
        val visibility = savedStateHandle.get<Visibility>("visibility") ?: Visibility.PUBLIC

        // resource, page, mentionables and postId keep their defaults here. They arrive later
        // through InitialDataLoaded, PostLoaded or PostSaved.
        state = PostContentUiState(
            downloadingImage = false,
            expireAt = expire,
            files = files,
            images = images,
            publishAt = publish,
            publishedAt = publishedAt,
            restore = restore,
            selectedCategory = category,
            spans = spans,
            text = text,
            visibility = visibility
        )

        _stateFlow = MutableStateFlow(state)
        stateFlow = _stateFlow

        // The view model registers itself as a ContentBaseListener; onCleared undoes this.
        ContentEventBus.register(this)
        // The load reports its result only as events through handleEvent, so state fills in
        // asynchronously after construction.
        viewModelScope.launch(workContext()) { loadInitial(draftId) }
    }

    override fun onCleared() {
        // Unregistering the listener registered in init keeps the bus from calling into a cleared
        // view model.
        ContentEventBus.unregister(this)
        super.onCleared()
    }

    /**
     * All six ContentBaseListener callbacks are empty, so bus notifications change neither state
     * nor events here.
     */
    override fun onFailure(failure: Failure) { }

    override fun onPostCreated(createdPost: PostData) { }

    override fun onPostModified(modifiedPost: PostData) { }

    override fun onPostDeleted(deletedPostId: String) { }

    override fun onReactionAdded(postId: String, reactionType: ReactionType) { }

    override fun onReactionRemoved(postId: String, reactionType: ReactionType) { }

    /**
     * For a new post pendingState is still the default instance, so the result depends on how
     * state's metadata compares with an empty state.
     */
    fun hasPendingChanges(): Boolean = pendingState.hasDifferentMetadata(state)

    /**
     * Worked cases: a shared resource gives false from the first term, and an existing post
     * attached to a resource gives false once loaded. An existing plain post has neither a
     * shareable nor a resource, so it returns true just like a fresh draft.
     */
    fun isNewPost(): Boolean = shareableState == null && state.resource == null

    /**
     * Each action is logged by class name and dispatched on its own coroutine, so slow actions
     * such as uploads can overlap with later ones and finish out of order.
     */
    fun handleUserAction(userAction: UiEvent) {
        Timber.i(
            """
        ----------------------------------------
        USERACTION
        ${userAction::class.readableName()}
        """.trimIndent()
        )
        viewModelScope.launch(workContext()) { dispatch(userAction) }
    }

    /**
     * Maps each action type to exactly one handler. Handlers that start uploads stay suspended
     * inside their supervisorScope until those uploads end.
     */
    private suspend fun dispatch(userAction: UiEvent) {
        when (userAction) {
            is UiEvent.CategorySelected -> onCategorySelected(userAction)
            is UiEvent.VisibilitySelected -> onVisibilitySelected(userAction)
            is UiEvent.ScheduleSelected -> onScheduleSelected(userAction)
            is UiEvent.TextQueried -> onTextQueried(userAction)
            is UiEvent.TextChanged -> onTextChanged(userAction)
            is RemoveFile -> onRemoveFile(userAction)
            is AddFiles -> onAddFiles(userAction)
            is CancelDownload -> onCancelDownload(userAction)
            is DownloadImage -> onDownloadImage(userAction)
            is ImageEdited -> onImageEdited(userAction)
            is MoveImage -> onMoveImage(userAction)
            is RemoveImage -> onRemoveImage(userAction)
            is RetryImageUpload -> onRetryImageUpload(userAction)
            is AddImages -> onAddImages(userAction)
            is CancelSubmit -> onCancelSubmit(userAction)
            is OpenMentions -> onOpenMentions(userAction)
            is Submit -> onSubmit(userAction)
        }
    }

    /**
     * Only CustomSpan spans are captured, unlike onTextChanged, which also records URLSpan. The
     * text is stored as a plain String, so the span list is the only record of formatting. No
     * CanSaveChanged is sent from here.
     */
    fun saveSpannedText(spannable: Spannable) {
        val spanList = spannable.getSpans(0, spannable.length, CustomSpan::class.java).map { span ->
            SpanListElement(spannable.getSpanFlags(span), spannable.rangeOf(span), span)
        }

        updateState(state) { it.copy(spans = spanList, text = spannable.toString()) }
        // Logs each stored span and then the text for debugging.
        state.spans?.forEach { Timber.d("saveText: SPAN: $it") }
        Timber.d("saveText: ${state.text}")
    }

    /**
     * Every change to state goes through here. The event is first applied to state, then a
     * recomputed CanSaveChanged is handled and sent, and only then is the original event sent.
     */
    suspend fun handleEvent(event: PostEditEvent) {
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.readableName()} $event
        """.trimIndent()
        )
        when (event) {
            is PostEditEvent.CategoryChanged -> updateState(state) { it.copy(selectedCategory = event.category) }
            is PostEditEvent.CanSaveChanged, is PostEditEvent.LoadFailed -> {}
            is FileRemoved -> updateState(state) { it.copy(files = it.files.filter { file -> file.id != event.id }) }
            is FileUpdated -> {
                // The replacement PendingEntry keeps only the old id; it gets an empty title, the
                // event's uri and a preview built from previewUri.
                val preview = PreviewFactory.fromUri(event.previewUri)
                updateState(state) {
                    it.copy(
                        files = it.files.replaceIf(
                            { item -> UploadEntry.LocalEntry.PendingEntry("", event.uri, item.id, preview) },
                            { item -> item.id == event.id }
                        )
                    )
                }
            }
            is FileUploaded -> {
                // Removing the finished job means a later RemoveFile has nothing to cancel. The
                // entry then becomes a RemoteEntry, which counts as content and is saved as a file
                // block.
                fileJobs.remove(event.id)
                updateState(state) {
                    it.copy(
                        files = it.files.replaceIf(
                            { UploadEntry.RemoteEntry(postFileOf(event.file)) },
                            { item -> item.id == event.id }
                        )
                    )
                }
            }
            is FileUploadFailed -> updateState(state) {
                // The predicate matches only LocalEntry items, and the builder's cast relies on
                // that. The rebuilt FailedEntry keeps the entry's title, uri and id and adds a
                // mapped failure message.
                it.copy(
                    files = it.files.replaceIf(
                        { item -> UploadEntry.LocalEntry.FailedEntry(item.title, (item as UploadEntry.LocalEntry).uri, item.id, FailureMessageMapper.mapFailure(event.failure)) },
                        { item -> item is UploadEntry.LocalEntry && item.id == event.id }
                    )
                )
            }
            is FilesAdded -> updateState(state) { it.copy(files = it.files + event.files) }
            is DownloadCancelled -> {
                // Cancels the running download job and clears downloadingImage at once, without
                // waiting for the job to stop.
                uploadJob?.cancel()
                updateState(state) { it.copy(downloadingImage = false) }
            }
            is DownloadFinished -> {
                // Clears the job reference so onDownloadImage's next cancel call has nothing stale
                // to act on.
                uploadJob = null
                updateState(state) { it.copy(downloadingImage = false) }
            }
            is DownloadStarted -> updateState(state) { it.copy(downloadingImage = true) }
            is ImageUploaded -> updateState(state) {
                // An uploaded image becomes an EditedPreview that holds the upload response. That
                // makes it count as content, and saveInScope uses the response's description as
                // its URL.
                it.copy(
                    images = it.images.replaceFirstIf(
                        { image -> PreviewSource.LocalPreview.EditedPreview(event.uri, image.id, event.uploaded) },
                        { image -> image.id == event.id }
                    )
                )
            }
            is ImageUploadFailed -> updateState(state) {
                // The FailedPreview keeps the uri and id and carries the mapped message;
                // RetryImageUpload can start its upload again.
                it.copy(
                    images = it.images.replaceFirstIf(
                        { image -> PreviewSource.LocalPreview.FailedPreview(event.uri, image.id, FailureMessageMapper.mapFailure(event.failure)) },
                        { image -> image.id == event.id }
                    )
                )
            }
            is ImageUpdated -> {
                val preview = PreviewFactory.fromUri(event.previewUri)
                updateState(state) {
                    it.copy(
                        images = it.images.replaceIf(
                            { item -> PreviewSource.LocalPreview.PendingPreview(event.uri, item.id, preview) },
                            { item -> item.id == event.id }
                        )
                    )
                }
            }
            is ImageMoved -> {
                // Remove, then insert at the target index. With images [A, B, C], moving from 0 to
                // 2 gives [B, C] after removeAt and [B, C, A] after add. Both indexes must be
                // valid for the current list.
                val list = state.images.toMutableList()
                list.add(event.to, list.removeAt(event.from))
                updateState(state) { it.copy(images = list) }
            }
            is ImageRemoved -> updateState(state) { it.copy(images = it.images.filter { image -> image.id != event.id }) }
            is ImageReuploadStarted -> {
                val image = state.images.firstOrNull { it.id == event.id }
                // Only a FailedPreview switches to UploadingPreview; other local previews stay as
                // they are.
                if (image is PreviewSource.LocalPreview.FailedPreview) {
                    updateState(state) {
                        it.copy(
                            images = it.images.replaceFirstIf(
                                { PreviewSource.LocalPreview.UploadingPreview(image.uri, image.id) },
                                { item -> item.id == event.id }
                            )
                        )
                    }
                }
            }
            is ImageSynced -> {
                // The entry becomes a RemotePreview of the synced image, and its upload job is
                // forgotten.
                imageJobs.remove(event.id)
                updateState(state) {
                    it.copy(
                        images = it.images.replaceIf(
                            { PreviewSource.RemotePreview(event.image) },
                            { item -> item.id == event.id }
                        )
                    )
                }
            }
            is ImagesAdded -> updateState(state) { it.copy(images = it.images + event.images) }
            is InitialDataLoaded -> updateState(state) {
                // Only mentionables, page and resource are applied. The category, spans, text and
                // visibility the event carries are not copied here, so the draft's own values stay
                // in state.
                it.copy(mentionables = event.mentionables, page = event.page, resource = event.resource)
            }
            is PostLoaded -> updateState(state) {
                // Replaces every editable field with the loaded or restored values. postId is not
                // touched here; PostSaved sets it.
                it.copy(
                    expireAt = event.expireAt,
                    files = event.files,
                    images = event.images,
                    mentionables = event.mentionables,
                    page = event.page,
                    resource = event.resource,
                    publishAt = event.publishAt,
                    publishedAt = event.publishedAt,
                    selectedCategory = event.category,
                    spans = event.spans,
                    text = event.text,
                    visibility = event.visibility
                )
            }
            is PostCreated, is SubmitStarted, is MentionPickerRequested,
            is PostUpdated, is AutocompleteLoaded, is SubmitFailed -> {}
            is PostSaved -> updateState(state) { it.copy(postId = event.postId) }
            is PostEditEvent.ScheduleChanged -> updateState(state) {
                // Both times are replaced together; a null in the event clears that time.
                it.copy(expireAt = event.expireAt, publishAt = event.publishAt)
            }
            is PostEditEvent.ImageUploadStarted -> {}
            is PostEditEvent.VisibilityChanged -> updateState(state) { it.copy(visibility = event.visibility) }
            // The editor's own actions change nothing here.
            else -> {}
        }
        // CanSaveChanged is excluded so this call does not recurse. For any other event the order
        // on the channel is CanSaveChanged first, then the event itself.
        if (event !is PostEditEvent.CanSaveChanged) handleEvent(PostEditEvent.CanSaveChanged(canSave()))
        // With the rendezvous channel, this suspends the calling handler until the screen collects
        // the event.
        eventChannel.send(event)
    }

    private suspend fun onCategorySelected(action: UiEvent.CategorySelected) {
        handleEvent(PostEditEvent.CategoryChanged(action.category))
    }

    private suspend fun onVisibilitySelected(action: UiEvent.VisibilitySelected) {
        // Selecting the visibility already in state sends no event, so nothing changes and canSave
        // is not recomputed.
        if (state.visibility == action.visibility) return
        handleEvent(PostEditEvent.VisibilityChanged(action.visibility))
    }

    private suspend fun onScheduleSelected(action: UiEvent.ScheduleSelected) {
        handleEvent(PostEditEvent.ScheduleChanged(action.expireAt, action.publishAt))
    }

    private suspend fun onTextQueried(action: UiEvent.TextQueried) = supervisorScope {
        // Searches pages and cities for the query. The use case result goes out as
        // AutocompleteLoaded without any change to state.
        handleEvent(AutocompleteLoaded(autocompleteUseCase.execute(SearchApi.Params(action.query, setOf(SearchCategory.PAGES, SearchCategory.CITIES)))))
    }

    private suspend fun onTextChanged(action: UiEvent.TextChanged) {
        val editable = action.editable
        // CustomSpan objects are kept as they are, while each URLSpan is converted to a UrlSpan
        // with explicit start and end offsets. A null editable clears both text and spans.
        val customSpans = editable?.getSpans(0, editable.length, CustomSpan::class.java)?.map { span ->
            SpanListElement(editable.getSpanFlags(span), editable.rangeOf(span), span)
        }
        val urlSpans = editable?.getSpans(0, editable.length, URLSpan::class.java)?.map { span ->
            SpanListElement(
                editable.getSpanFlags(span),
                SpanRange(editable.getSpanStart(span), editable.getSpanEnd(span)),
                UrlSpan(span.url)
            )
        }
        updateState(state) {
            it.copy(
                spans = (customSpans ?: emptyList()) + (urlSpans ?: emptyList()),
                text = editable?.toString()
            )
        }
        // This change bypasses handleEvent's state branch, so the save flag is recomputed and sent
        // directly.
        handleEvent(PostEditEvent.CanSaveChanged(canSave()))
    }

    /**
     * Order matters: cancel any running upload, delete the local temp copy if the entry is local,
     * then remove the entry from state. Remote entries skip the delete.
     */
    private suspend fun onRemoveFile(action: RemoveFile) {
        val job = fileJobs[action.id]
        if (job != null) {
            Timber.w("fileRemoveActionImpl: Canceling job: ${action.id}")
            job.cancel()
            fileJobs.remove(action.id)
        }
        val file = state.files.firstOrNull { it.id == action.id }
        if (file is UploadEntry.LocalEntry) {
            deleteLocalTempFilesUseCase.execute(ReferenceUpdate.Params(file.uri.wrapInList()))
        }
        handleEvent(FileRemoved(action.id))
    }

    /**
     * Entries appear as UploadingEntry before any upload starts. Each upload then runs in its own
     * async, so under supervisorScope one failing child does not cancel the others. The handler
     * returns only after all uploads have finished.
     */
    private suspend fun onAddFiles(action: AddFiles) = supervisorScope {
        val preparedUploads = action.uploads
            .map { (uri, name) ->
                UploadEntry.LocalEntry.UploadingEntry(name.orEmpty(), uri, UUID.randomUUID())
            }

        handleEvent(FilesAdded(preparedUploads))

        preparedUploads
            .map { entry ->
                async {
                    val uploadEither = uploadSingleFileUseCase.execute(
                        UploadRequest.Params(UploadFile(UploadFile.Purpose.POST_FILE, draftId, entry.uri))
                    )

                    // Success turns the entry remote through FileUploaded; a Left marks it failed
                    // through FileUploadFailed.
                    if (uploadEither is Either.Right) {
                        handleEvent(FileUploaded(entry.id, uploadEither.value))
                    }
                    if (uploadEither is Either.Left) {
                        handleEvent(FileUploadFailed(uploadEither.value, entry.id))
                    }
                    uploadEither
                }.also {
                    // The job is registered right after it is created, so a RemoveFile arriving
                    // mid-upload can cancel it.
                    fileJobs[entry.id] = it
                }
            }
            .awaitAll()
    }

    private suspend fun onCancelDownload(action: CancelDownload) {
        // Cancelling is done entirely by the DownloadCancelled branch of handleEvent.
        handleEvent(DownloadCancelled)
    }

    private suspend fun onDownloadImage(action: DownloadImage) {
        supervisorScope {
            // Only one download runs at a time. Only EditedPreview and RemotePreview carry a URL;
            // other image kinds return without starting anything.
            if (state.downloadingImage) return@supervisorScope
            val image = state.images.firstOrNull { it.id == action.id } ?: return@supervisorScope
            val url = when (image) {
                is PreviewSource.LocalPreview.EditedPreview -> image.upload.description
                is PreviewSource.RemotePreview -> image.description
                else -> null
            } ?: return@supervisorScope
            // Any earlier job is cancelled before the new one replaces it.
            uploadJob?.cancel()
            // downloadingImage becomes true before the job starts, so a second DownloadImage
            // returns early until the job finishes or is cancelled.
            handleEvent(DownloadStarted)
            // The download's result is not inspected: DownloadFinished follows whatever the use
            // case returns. Because the job is a child of supervisorScope, this handler waits for
            // it.
            uploadJob = async {
                downloadFileUseCase.execute(TextCall.Params(url))
                handleEvent(DownloadFinished)
            }
        }
    }

    private suspend fun onImageEdited(action: ImageEdited) {
        // The action carries a hash instead of the UUID, so each image id's stableHash is compared
        // with it. No match returns before anything is uploaded.
        val image = state.images.firstOrNull { it.id.stableHash() == action.hash } ?: return
        handleEvent(PostEditEvent.ImageUploadStarted)
        val result = uploadSingleFileUseCase.execute(
            UploadRequest.Params(UploadFile(UploadFile.Purpose.POST_IMAGE, draftId, action.uri))
        )
        // On a failed upload nothing after ImageUploadStarted is sent, and the file at tempUri is
        // left in place.
        if (result !is Either.Right<UploadResponse>) return
        val uploaded = result.value
        // The temp copy is deleted only after a successful upload; the image then points to
        // action.uri.
        deleteLocalTempFilesUseCase.execute(ReferenceUpdate.Params(action.tempUri.wrapInList()))
        handleEvent(ImageUploaded(uploaded, action.uri, image.id))
    }

    private suspend fun onMoveImage(action: MoveImage) {
        handleEvent(ImageMoved(action.from, action.to))
    }

    private suspend fun onRemoveImage(action: RemoveImage) {
        // Same order as onRemoveFile: cancel the upload, delete the local copy, then drop the
        // entry. Remote previews skip the delete.
        val job = imageJobs[action.id]
        if (job != null) {
            job.cancel()
            imageJobs.remove(action.id)
        }
        val image = state.images.filterIsInstance<PreviewSource.LocalPreview>().firstOrNull { it.id == action.id }
        if (image != null) {
            deleteLocalTempFilesUseCase.execute(ReferenceUpdate.Params(image.uri.wrapInList()))
        }
        handleEvent(ImageRemoved(action.id))
    }

    private suspend fun onRetryImageUpload(action: RetryImageUpload) {
        supervisorScope {
            // Unknown ids and remote previews are ignored. ImageReuploadStarted switches only a
            // FailedPreview to UploadingPreview, but the upload below starts for any local
            // preview.
            val image = state.images.firstOrNull { it.id == action.id } ?: return@supervisorScope
            if (image !is PreviewSource.LocalPreview) return@supervisorScope
            handleEvent(ImageReuploadStarted(image.id))
            // Storing the job under the image id lets RemoveImage cancel the retry.
            imageJobs[image.id] = async {
                val uploadEither = uploadSingleFileUseCase.execute(
                    UploadRequest.Params(UploadFile(UploadFile.Purpose.POST_IMAGE, draftId, image.localUri))
                )

                if (uploadEither is Either.Right) {
                    handleEvent(ImageUploaded(uploadEither.value, image.localUri, image.uuid))
                }

                if (uploadEither is Either.Left) {
                    handleEvent(ImageUploadFailed(uploadEither.value, image.localUri, image.uuid))
                }
            }
        }
    }

    /**
     * Same flow as onAddFiles, with images: the previews appear as uploading first, then each
     * upload runs in parallel and reports ImageUploaded or ImageUploadFailed by its UUID.
     */
    private suspend fun onAddImages(action: AddImages) = supervisorScope {
        val uploading = action.uris
            .map { uri ->
                PreviewSource.LocalPreview.UploadingPreview(uri, UUID.randomUUID())
            }

        handleEvent(ImagesAdded(uploading))

        uploading
            .map { preview ->
                async {
                    val uploadEither = uploadSingleFileUseCase.execute(
                        UploadRequest.Params(UploadFile(UploadFile.Purpose.POST_IMAGE, draftId, preview.localUri))
                    )

                    if (uploadEither is Either.Right) {
                        handleEvent(ImageUploaded(uploadEither.value, preview.localUri, preview.uuid))
                    }

                    if (uploadEither is Either.Left) {
                        handleEvent(ImageUploadFailed(uploadEither.value, preview.localUri, preview.uuid))
                    }

                    uploadEither
                }.also {
                    // Registered right after creation so onRemoveImage can cancel an upload in
                    // flight.
                    imageJobs[preview.uuid] = it
                }
            }
            .awaitAll()
    }

    private fun onCancelSubmit(action: CancelSubmit) {
        // Cancels only the save coroutine; no event is sent and state is left unchanged.
        autosaveJob?.cancel()
    }

    private suspend fun onOpenMentions(action: OpenMentions) {
        handleEvent(MentionPickerRequested(state.mentionables))
    }

    private suspend fun onSubmit(action: Submit) {
        supervisorScope {
            autosaveJob?.cancel()
            // The CoroutineExceptionHandler logs any exception the save throws. Because the job is
            // a child of supervisorScope, onSubmit returns only after the save ends or is
            // cancelled.
            autosaveJob = launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) { saveInScope() }
        }
    }

    /**
     * Continuation of the save flow.
     */
    private suspend fun saveInScope(): Either<Failure, ContentItem> {
        // Blocks are built in a fixed order: one text block, then image blocks in list order, then
        // file blocks.
        val contentParts = mutableListOf<ContentBlock>()
        val text = state.text
        if (!text.isNullOrBlank()) {
            // Saved spans are reapplied to a fresh SpannableString at their ranges and flags
            // before conversion, so formatting reaches the Document. With blank text, spans are
            // dropped.
            val spannable = SpannableString(text.toString())
            state.spans?.forEach { spannable.setSpan(it.span, it.range.start, it.range.end, it.flags) }
            val document: Document = RichTextConverter.toDocument(spannable)
            contentParts.add(ContentBlock.TextBlock(document))
        }
        if (state.images.isNotEmpty()) {
            // Only uploaded images become blocks. An EditedPreview uses its upload's description
            // as the URL and a RemotePreview its own description; every other preview kind is
            // skipped.
            contentParts.addAll(
                state.images.mapNotNull { preview ->
                    when (preview) {
                        is PreviewSource.LocalPreview.EditedPreview -> {
                            val url = preview.upload.description
                            ContentBlock.ImageBlock(ImageV2(url = url))
                        }
                        is PreviewSource.RemotePreview -> {
                            val url = preview.description
                            ContentBlock.ImageBlock(ImageV2(url = url))
                        }
                        else -> null
                    }
                },
            )
        }
        if (state.files.isNotEmpty()) {
            // Only remote files become blocks; local entries, whether uploading, pending or
            // failed, are left out.
            contentParts.addAll(
                state.files.mapNotNull { entry ->
                    if (entry is UploadEntry.RemoteEntry) ContentBlock.FileBlock(entry.upload.url) else null
                },
            )
        }

        // Sent after the blocks are built and before any network call.
        handleEvent(SubmitStarted)

        val postResult = if (parentPostId != null) {
            // Visibility is sent first, on its own, and its result is not checked; the update
            // call's result alone decides the outcome.
            updatePostVisibilityUseCase(
                VisibilityRequest.Params(
                    postId = parentPostId,
                    visibility = state.visibility,
                ),
            )
            // Each field below is null when it equals the pendingState baseline, and Optional of
            // the current value, possibly null, when it differs. Example: a category cleared from
            // a set value gives Optional(null).
            val changedCategory = if (pendingState.selectedCategory != state.selectedCategory) {
                Optional(state.selectedCategory)
            } else {
                null
            }
            val changedContent = if (pendingState.hasDifferentMedia(state)) {
                // When the media differ but no blocks were built, the content sent is
                // Optional(null).
                Optional(contentParts.takeIf { it.isNotEmpty() })
            } else {
                null
            }
            val changedPublishAt = if (pendingState.publishAt != state.publishAt) {
                // withZoneSameInstant keeps the instant and changes only the zone: 10:00 UTC
                // becomes the same moment expressed in the TimeZones.vienna zone.
                Optional(state.publishAt?.withZoneSameInstant(TimeZones.vienna))
            } else {
                null
            }
            val changedPublishUntil = if (pendingState.expireAt != state.expireAt) {
                Optional(state.expireAt?.withZoneSameInstant(TimeZones.vienna))
            } else {
                null
            }
            updatePostUseCase(
                UpdatePostRequest.UpdatePostParams(
                    postId = parentPostId,
                    category = changedCategory,
                    content = changedContent,
                    publishAt = changedPublishAt,
                    publishUntil = changedPublishUntil,
                ),
            )
        } else {
            // A new post sends every field without comparing against pendingState.
            createPostUseCase(
                PageRequests.PageParams(
                    pageId = draftId,
                    content = contentParts,
                    visibility = state.visibility,
                    category = state.selectedCategory,
                    postResource = state.toPageLink(),
                    publishAt = state.publishAt?.withZoneSameInstant(TimeZones.vienna),
                    publishUntil = state.expireAt?.withZoneSameInstant(TimeZones.vienna),
                ),
            )
        }

        when (postResult) {
            is Either.Right -> {
                val post = postResult.value
                // After success, the uri of every local preview is passed for deletion, including
                // EditedPreview images whose uploads are now part of the post.
                deleteLocalTempFilesUseCase(
                    ReferenceUpdate.Params(
                        state.images.filterIsInstance<PreviewSource.LocalPreview>().map { it.uri },
                    ),
                )
                // Other screens are told whether a post was created or modified, depending on
                // which path ran.
                when (parentPostId) {
                    null -> PostEventBus.notifyPostCreated(post)
                    else -> PostEventBus.notifyPostModified(post)
                }
                // Handling PostSaved stores the returned id in state.postId.
                handleEvent(PostSaved(post.id))
            }
            is Either.Left -> {
                handleEvent(SubmitFailed(postResult.value))
            }
        }

        // onSubmit's launch ignores this value; the outcome reaches the screen only as PostSaved
        // or SubmitFailed.
        return postResult
    }

    private suspend fun loadInitial(id: String) {
        // Exactly one path runs: the existing post when parentPostId is set, else the shared
        // resource when shareableState exists, else a plain new post. Each ends in a single loaded
        // event or in LoadFailed.
        supervisorScope {
            val postId = parentPostId
            if (postId != null) {
                loadExistingPost(id, postId)
                return@supervisorScope
            }
            val shareable = shareableState
            if (shareable != null) {
                // The three requests run concurrently. Mentionables go through awaitOptionalList
                // while the page and resource go through awaitRequired; whatever either throws
                // lands in the catch below.
                val mentionablesDeferred = async {
                    mentionableRelationsUseCase.execute(MentionableRelationsUseCase.Params(id))
                }
                val pageDeferred = async { getPageUseCase.execute(PagesWithIncludeRequest.PagesWithIncludeParams(id)) }
                val resourceDeferred = async { loadShareableResource(shareable) }
                try {
                    val mentionables = mentionablesDeferred.awaitOptionalList()
                    val page = pageDeferred.awaitRequired()
                    val resource = resourceDeferred.awaitRequired()
                    // Without restore, the draft starts with no text and an empty span list.
                    val text = if (state.restore) state.text else null
                    val spans = if (state.restore) state.spans else emptyList()
                    handleEvent(
                        InitialDataLoaded(
                            emptyList(), emptyList(), mentionables, page, resource,
                            state.selectedCategory, spans, text, state.visibility
                        )
                    )
                } catch (e: Exception) {
                    // A RequiredActionFailedException yields its failure; any other exception
                    // yields LoadFailed(null).
                    handleEvent(PostEditEvent.LoadFailed((e as? RequiredActionFailedException)?.failure))
                }
                return@supervisorScope
            }
            loadNewPost(id)
        }
    }

    private suspend fun loadNewPost(id: String) {
        // Same flow as the shareable path, without a resource: resource is passed as null.
        supervisorScope {
            val mentionablesDeferred = async {
                mentionableRelationsUseCase.execute(MentionableRelationsUseCase.Params(id))
            }
            val pageDeferred = async { getPageUseCase.execute(PagesWithIncludeRequest.PagesWithIncludeParams(id)) }
            try {
                val mentionables = mentionablesDeferred.awaitOptionalList()
                val page = pageDeferred.awaitRequired()
                val text = if (state.restore) state.text else null
                val spans = if (state.restore) state.spans else emptyList()
                handleEvent(
                    InitialDataLoaded(
                        emptyList(), emptyList(), mentionables, page, null,
                        state.selectedCategory, spans, text, state.visibility
                    )
                )
            } catch (e: Exception) {
                handleEvent(PostEditEvent.LoadFailed((e as? RequiredActionFailedException)?.failure))
            }
        }
    }

    private suspend fun loadExistingPost(id: String, postId: String) {
        // The resolve* helpers choose between the saved draft and the server post according to
        // state.restore. pendingState, however, is always built from the post, so restored edits
        // still differ from the baseline.
        supervisorScope {
            val mentionablesDeferred = async {
                mentionableRelationsUseCase.execute(MentionableRelationsUseCase.Params(id))
            }
            val pageDeferred = async { getPageUseCase.execute(PagesWithIncludeRequest.PagesWithIncludeParams(id)) }
            // The post is fetched in parallel with page and mentionables; awaitRequired on it
            // sends a missing post to the catch.
            val postDeferred = async { getPostUseCase.execute(GetPostRequest.Params(postId)) }
            try {
                val mentionables = mentionablesDeferred.awaitOptionalList()
                val page = pageDeferred.awaitRequired()
                val post = postDeferred.awaitRequired()
                val text = resolveText(post)
                val spans = resolveSpans(post)
                val files = resolveFiles(post)
                val images = extractPostMedia(post)
                val category = resolveCategory(post)
                val visibility = resolveVisibility(post)
                val resource = resolveResource(post)
                // the loaded post is the baseline against which pending changes are measured
                pendingState = PostContentUiState(
                    downloadingImage = false,
                    expireAt = post.expireAt,
                    files = post.files.map { UploadEntry.RemoteEntry(it) },
                    images = post.images.map { PreviewSource.RemotePreview(it) },
                    mentionables = mentionables,
                    page = page,
                    postId = postId,
                    publishAt = post.publishAt,
                    publishedAt = post.publishedAt,
                    restore = false,
                    selectedCategory = post.category,
                    spans = (post.text as? Spannable)?.let { c ->
                        c.getSpans(0, c.length, CustomSpan::class.java).map { span ->
                            SpanListElement(c.getSpanFlags(span), c.rangeOf(span), span)
                        }
                    },
                    text = post.text,
                    visibility = post.visibility ?: Visibility.PUBLIC
                )
                // The event carries the resolved values, while pendingState above keeps the raw
                // post values.
                handleEvent(
                    PostLoaded(
                        post.expireAt, files, images, mentionables, page, resource,
                        post.publishAt, post.publishedAt, category, spans, text, visibility
                    )
                )
            } catch (e: Exception) {
                // As in the other load paths, a failure here is logged and ends in LoadFailed.
                Timber.w("loadInitial: $e")
                // Handled the same way as in the other load paths: a RequiredActionFailedException
                // gives its failure, anything else null.
                handleEvent(PostEditEvent.LoadFailed((e as? RequiredActionFailedException)?.failure))
            }
        }
    }

    /**
     * Maps each shareable kind to the resource attached to the new post. A plain post is wrapped
     * as a PostReference, while an attached post yields its own resource, so sharing it points at
     * that resource rather than at the post.
     */
    private suspend fun loadShareableResource(shareable: ShareableState): Either<Failure, StatusHolder?> =
        when (shareable) {
            is ShareableState.Album ->
                albumUseCase.execute(AlbumPageRequest.AlbumPageParams(shareable.ownerId, shareable.albumId))
                    .map { albumResourceOf(it) }
            is ShareableState.Article ->
                articleUseCase.execute(ArticleLoaderContract.ArticleLoadRequest(shareable.id))
                    .map { PostResourceArticle(it.id, it) }
            is ShareableState.City ->
                cityUseCase.execute(CityQuery.CityParams(shareable.id)).map { cityResourceOf(it) }
            is ShareableState.Contact ->
                contactUseCase.execute(ContactPageUseCase.Params(shareable.pageId, shareable.contactId))
                    .map { contactResourceOf(it) }
            is ShareableState.Event ->
                eventUseCase.execute(GetEventByIdUseCase.Params(shareable.id))
                    .map { PostResourceEvent(it.id, it) }
            is ShareableState.External -> TODO()
            is ShareableState.Other -> TODO()
            is ShareableState.Page ->
                getPageUseCase.execute(PagesWithIncludeRequest.PagesWithIncludeParams(shareable.id))
                    .map { PostResourcePage(it.id, it, it) }
            is ShareableState.Post ->
                getPostUseCase.execute(GetPostRequest.Params(shareable.id)).map { post ->
                    when (post) {
                        is PostData.Plain -> PostReference(post.id, post)
                        is PostData.Attached -> post.resource
                    }
                }
        }

    /**
     * Restore prefers the saved text over the post's.
     */
    fun resolveText(post: PostData): CharSequence? =
        if (state.restore) state.text else post.text

    /**
     * Without restore, the spans are read from the post text's CustomSpans; a text that is not
     * Spannable gives null.
     */
    fun resolveSpans(post: PostData): List<SpanListElement>? =
        if (state.restore) state.spans
        else {
            val spannable = post.text as? Spannable
            spannable?.let { c ->
                c.getSpans(0, c.length, CustomSpan::class.java).map { span ->
                    SpanListElement(c.getSpanFlags(span), c.rangeOf(span), span)
                }
            }
        }

    /**
     * Without restore, every post file becomes a RemoteEntry.
     */
    fun resolveFiles(post: PostData): List<UploadEntry> =
        if (state.restore) state.files
        else post.files.map { UploadEntry.RemoteEntry(it) }

    /**
     * Without restore, every post image becomes a RemotePreview.
     */
    fun extractPostMedia(post: PostData): List<PreviewSource> =
        if (state.restore) state.images
        else post.images.map { PreviewSource.RemotePreview(it) }

    /**
     * Restore prefers the saved category, even a null one.
     */
    fun resolveCategory(post: PostData): PostCategory? =
        if (state.restore) state.selectedCategory else post.category

    /**
     * A post with no visibility defaults to PUBLIC, matching init.
     */
    fun resolveVisibility(post: PostData): Visibility =
        if (state.restore) state.visibility else post.visibility ?: Visibility.PUBLIC

    /**
     * Ignores restore; only an Attached post has a resource.
     */
    fun resolveResource(post: PostData): StatusHolder? = (post as? PostData.Attached)?.resource

    /**
     * Pushes state into the flow, then saves it into the SavedStateHandle with restore set to
     * true, so the next init prefers these values. Entries and previews still uploading are left
     * out; every other kind is saved.
     */
    override fun reset() {
        _stateFlow.update { state }
        // A category that fails to map back is saved as null.
        savedStateHandle["category"] = state.selectedCategory?.let { postCategoryMapper.mapTranslation(it).getOrNull() }
        savedStateHandle["expire"] = state.expireAt
        savedStateHandle["files"] = vhuFileDomainParcelableMapper.mapUploadItems(
            state.files.filter { it !is UploadEntry.LocalEntry.UploadingEntry }
        ).listOrNull()
        savedStateHandle["images"] = vhuImageDomainParcelableMapper.mapItems(
            state.images.filter { it !is PreviewSource.LocalPreview.UploadingPreview }
        ).listOrNull()
        savedStateHandle["publish"] = state.publishAt
        savedStateHandle["publishedAt"] = state.publishedAt
        savedStateHandle["restore"] = true
        savedStateHandle["spans"] = state.spans
        savedStateHandle["text"] = state.text
        savedStateHandle["visibility"] = state.visibility
    }

    /**
     * With a resource attached, an existing post needs pending changes, while a new share can
     * always be saved, even with no content. Without a resource, both pending changes and content
     * are required. Example: resource set and parentPostId null gives true regardless of content.
     */
    private fun canSave(): Boolean {
        if (state.resource != null) {
            if (!hasPendingChanges() && parentPostId != null) return false
        } else if (!hasPendingChanges() || !hasContent()) {
            return false
        }
        return true
    }

    /**
     * Local file entries do not count as content. Images count once they are remote or an
     * EditedPreview, that is uploaded.
     */
    private fun hasContent(): Boolean {
        // Text that is only whitespace does not count.
        if (!state.text.isNullOrBlank()) return true
        // Spans count even when the text is blank.
        if (!state.spans.isNullOrEmpty()) return true
        // Only uploaded files count.
        if (state.files.any { it is UploadEntry.RemoteEntry }) return true
        return state.images.any {
            it is PreviewSource.RemotePreview || it is PreviewSource.LocalPreview.EditedPreview
        }
    }

    /**
     * Holds the same dependencies as the view model and supplies only the SavedStateHandle for
     * each instance it creates.
     */
    class PostEditViewModelFactory(
        private val albumUseCase: AlbumPageRequest,
        private val articleUseCase: ArticleLoaderContract,
        private val autocompleteUseCase: SearchApi,
        private val cityUseCase: CityQuery,
        private val contactUseCase: ContactPageUseCase,
        private val createPostUseCase: PageRequests,
        private val deleteLocalTempFilesUseCase: ReferenceUpdate,
        private val downloadFileUseCase: TextCall,
        private val eventUseCase: GetEventByIdUseCase,
        private val getPageUseCase: PagesWithIncludeRequest,
        private val getPostUseCase: GetPostRequest,
        private val mentionableRelationsUseCase: MentionableRelationsUseCase,
        private val postCategoryMapper: TranslationDetailMapper,
        private val shareableMapper: StateMapper,
        private val updatePostUseCase: UpdatePostRequest,
        private val updatePostVisibilityUseCase: VisibilityRequest,
        private val uploadSingleFileUseCase: UploadRequest,
        private val vhuFileDomainParcelableMapper: UploadStateMapper,
        private val vhuImageDomainParcelableMapper: UploadItemMapper
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): PostEditViewModel = PostEditViewModel(
            handle,
            albumUseCase, articleUseCase, autocompleteUseCase, cityUseCase, contactUseCase,
            createPostUseCase, deleteLocalTempFilesUseCase, downloadFileUseCase, eventUseCase,
            getPageUseCase, getPostUseCase, mentionableRelationsUseCase, postCategoryMapper,
            shareableMapper, updatePostUseCase, updatePostVisibilityUseCase,
            uploadSingleFileUseCase, vhuFileDomainParcelableMapper, vhuImageDomainParcelableMapper
        )
    }
}
