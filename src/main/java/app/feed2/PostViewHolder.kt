/*
 * Binds one feed post card, split into a header, a content area and a footer, and routes taps on
 * it to two listeners. bindPost fills the card in a fixed order: header data, file rows, photos,
 * body text, then footer visibility. The click-setup methods install listeners once, and those
 * listeners read childItem only when tapped. updateWithPayload chooses between a full rebind and
 * an animated like toggle. The many bindCommon, bindAll and bind overloads map each card's
 * argument form onto bindPost, falling back to childItem.post and childItem.screenInfo() when data
 * is null or has the wrong type.
 */
package app.feed2

import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import app.cities.sections.FileViewHolder
import app.config.RelativeTimes
import app.config.TimeZones
import app.content.ContentItem
import app.content.Event
import app.content.PayloadHolder
import app.content.ItemEntity.FileEntity as Impression
import app.content.ItemEntity.ImageEntity as Interaction
import app.content.ItemEntity.NodeEntity as TextContent
import app.content.ScheduleItem
import app.content.Visibility
import app.extensions.isEllipsized
import app.extensions.lineCountFor
import app.extensions.setGone
import app.extensions.setGoneIf
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.toggle
import app.image.ImageV2
import app.insights.StatEvent
import app.listing.UpdateType
import app.media.ReactionType
import app.theme.ThemeColors
import app.theme.view.AnimationDirection
import ui.animation.AnimationState.Playback
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.BaseImageView
import app.ui.images.ImageClickListener
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.v2.R
import com.evtevan.v2.core.ui.views.button.LottieButton
import feed.model.AbstractPostVHU
import feed.model.AbstractState
import feed.model.AlbumResourcePost
import feed.model.ArticleResourcePost
import feed.model.CityResourcePost
import feed.model.ContactFolderResourcePost
import feed.model.ContactResourcePost
import feed.model.DeletedResourcePost
import feed.model.EventResourcePost
import feed.model.FileFolderResourcePost
import feed.model.FileResourcePost
import feed.model.ItemData
import feed.model.PageResourcePost
import feed.model.Post
import feed.model.PostResourcePost
import feed.model.Timestamped
import feed.model.UnpublishedPost
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import reactions.Identifiable
import reactions.hasReaction
import reactions.ReactionListener
import java.time.ZoneId
import java.time.ZonedDateTime

sealed class PostViewHolder(
    itemView: View, adapter: ItemAdapter, stickyHeader: Boolean? = false,
) : ChildViewHolder(itemView, adapter, stickyHeader) {

    /** The post shown; a holder overrides vhu or childItem with its own post type. */
    override val vhu: ItemData get() = childItem

    /**
     * Every click handler below reads the item through this getter at tap time, so a listener
     * installed once acts on whatever item the holder shows when it is tapped.
     */
    override val childItem: ItemData get() = vhu

    /**
     * Receives every click except likes. While it is null, each handler does nothing, because
     * every call goes through a safe call.
     */
    var actionListener: ItemCallbacks? = null
        /**
         * The setter is renamed because its JVM name would otherwise clash with setActionListener
         * below, which has the same signature.
         */
        @JvmName("assignActionListener") set
    /**
     * Receives only like additions and removals from onLikeClick.
     */
    var reactionListener: ReactionListener? = null
        @JvmName("assignReactionListener") set

    /** The holders set the listeners in this call form too. */
    fun setActionListener(listener: ItemCallbacks?) {
        actionListener = listener
    }

    fun setReactionListener(listener: ReactionListener?) {
        reactionListener = listener
    }

    /**
     * Used by addHeaderItems only when the recycled view pool has no card_file_item holder to
     * reuse.
     */
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return adapter.inflateLayout(parent, R.layout.card_file_item)
    }

    /**
     * Acts only when childItem.isSelected is set. If the text is held to 3 lines and nothing is
     * cut off, the tap is ignored, since there is no more text to show. If the text is ellipsized,
     * onTextClick gets isVerified.toggle(). Otherwise it gets false. For example, a selected card
     * limited to 3 lines whose text fits in 2 lines does nothing when tapped.
     */
    private fun handleContentClick(
        contentBinding: PhotoCollectionItemBinding, view: View
    ) {
        if (childItem.isSelected) {
            if (contentBinding.postTextView.maxLines == 3 && !contentBinding.postTextView.isEllipsized()) {
                return
            } else if (contentBinding.postTextView.isEllipsized()) {
                actionListener?.onTextClick(
                    childItem.isVerified.toggle(),
                    childItem.id,
                    childItem.name,
                    childItem.payload
                )
            } else {
                actionListener?.onTextClick(false, childItem.id, childItem.name, childItem.payload)
            }
        }
    }

    private fun onCommentClick(view: View) {
        actionListener?.onCommentClick(childItem.id, childItem.name, childItem.payload)
    }

    /**
     * Passes the share button view itself, so the listener receives the view that was tapped.
     */
    private fun onShareClick(
        footerBinding: ActionButtonsBinding, view: View
    ) {
        actionListener?.onShareClick(childItem.id, childItem.name, childItem.payload, footerBinding.textButton)
    }

    /**
     * When the no-categories caption is visible, this reports onNoCategoryClick but does not
     * return, so the category lookup below still runs. The cast requires childItem to be an
     * AbstractPostVHU; any other item throws.
     */
    private fun onHeaderClick(headerBinding: ProfileHeaderBinding2, view: View) {
        if (headerBinding.captionText.isVisible) {
            actionListener?.onNoCategoryClick(
                childItem.id,
                childItem.name,
                childItem.payload,
            )
        }
        // Each listed type exposes its category through post.category. Any other subtype yields
        // null, and a null category ends the method before onCategoryClick.
        val category = when (val it = childItem as AbstractPostVHU<*>) {
            is AlbumResourcePost -> it.post.category
            is ArticleResourcePost -> it.post.category
            is CityResourcePost -> it.post.category
            is ContactFolderResourcePost -> it.post.category
            is ContactResourcePost -> it.post.category
            is DeletedResourcePost -> it.post.category
            is EventResourcePost -> it.post.category
            is FileFolderResourcePost -> it.post.category
            is FileResourcePost -> it.post.category
            is PageResourcePost -> it.post.category
            is Post -> it.post.category
            is PostResourcePost -> it.post.category
            is UnpublishedPost -> it.post.category
            is AbstractState -> it.post.category
            else -> null
        } ?: return
        actionListener?.onCategoryClick(category)
    }

    /**
     * Acts only on items that are both Timestamped and PayloadHolder with a non-null payload. The
     * more icon is passed along as the tapped view.
     */
    private fun onMoreClick(headerBinding: ProfileHeaderBinding2, view: View) {
        val it = childItem
        if (it !is Timestamped) return
        val payload = (it as? PayloadHolder<*>)?.payload ?: return
        actionListener?.onMoreClick(headerBinding.secondIcon, it, payload)
    }

    /**
     * Reached through footerLayout, which setupHeaderBackClick wires.
     */
    private fun onHeaderTitleClick(view: View) {
        actionListener?.onHeaderTitleClick(childItem.id, childItem.name, childItem.payload)
    }

    private fun setupLikeListener(footerBinding: ActionButtonsBinding) {
        footerBinding.button.setOnClickListener { view -> onLikeClick(footerBinding, view) }
    }

    /**
     * Taps are ignored while the like button is still animating, so one animation finishes before
     * another toggle is sent. The current reactions decide the call: with {LIKE} the like is
     * removed, otherwise it is added. Items that are not Identifiable do nothing.
     */
    private fun onLikeClick(footerBinding: ActionButtonsBinding, view: View) {
        val it = childItem as? Identifiable ?: return
        if (footerBinding.button.isAnimating) return
        if (it.reactions.contains(ReactionType.LIKE)) {
            reactionListener?.removeReaction(
                childItem.id,
                childItem.name,
                ReactionType.LIKE,
                childItem.payload
            )
        } else {
            reactionListener?.addReaction(
                childItem.id,
                childItem.name,
                ReactionType.LIKE,
                childItem.payload
            )
        }
    }

    /**
     * Forwards the tapped file entity together with the header's name, the content's title and
     * childItem's payload.
     */
    private fun onHeaderItemClick(impression: Impression, postHeaderData: Event, postData: ScheduleItem, view: View) {
        actionListener?.onHeaderItemClick(impression, postHeaderData.name, postData.title, childItem.payload)
    }

    /**
     * The order is header, file rows, photos, text, footer. isReadOnly reaches bindHeaderData as
     * its hide flag and bindContentText as its collapsed flag. So a read-only card loses the
     * category row and the more icon, its file rows get no click listener, and its text is held to
     * 3 lines with no toggle.
     */
    fun bindPost(
        contentBinding: PhotoCollectionItemBinding,
        canExpand: Boolean,
        isExpanded: Boolean,
        footerBinding: ActionButtonsBinding,
        headerBinding: ProfileHeaderBinding2,
        showDetails: Boolean,
        isOpen: Boolean = false,
        isReadOnly: Boolean = false,
        postContentData: ScheduleItem, postContext: StatEvent.PostContext, postHeaderData: Event
    ) {
        bindHeaderData(headerBinding, postHeaderData, isReadOnly, isOpen, themeV2, showDetails)
        // File rows go into the content root itself, which must be a ViewGroup for this cast.
        addHeaderItems(contentBinding.root as ViewGroup, postHeaderData, postContentData, isReadOnly)
        bindPhotos(contentBinding, postContentData, isReadOnly)
        // When the adapter is not an ItemWithLinkHost, this is null and the text still binds, with
        // a null post listener.
        val linkHandler = (adapter as? ItemWithLinkHost)?.itemCallbacks
        // isReadOnly fills the collapsed parameter by position.
        bindContentText(contentBinding, postContentData, postHeaderData, isExpanded, canExpand, isReadOnly, postContext, linkHandler)
        // The footer layout, which also carries the comment click, is shown only for pinned items.
        setInsightsVisible(footerBinding, childItem.isPinned)
    }

    /**
     * UPDATE, UPDATE_REACTION and CHANGE rebuild the whole card from childItem's flags, then set
     * the like button without animation. UPDATE_ANIMATED only animates the like button toward the
     * current state. Any other payload changes nothing.
     */
    fun updateWithPayload(
        headerBinding: ProfileHeaderBinding2, contentBinding: PhotoCollectionItemBinding, postContentData: ScheduleItem, postHeaderData: Event, footerBinding: ActionButtonsBinding, payload: Any, postContext: StatEvent.PostContext
    ) {
        when (payload) {
            UpdateType.UPDATE, UpdateType.UPDATE_REACTION, AdapterPayload.CHANGE -> {
                // The flags map by position: isSelected becomes canExpand, isVerified becomes
                // isExpanded, isFavorite becomes showDetails, and isOpen stays isOpen. isReadOnly
                // keeps its default of false.
                bindPost(contentBinding, childItem.isSelected, childItem.isVerified, footerBinding, headerBinding, childItem.isFavorite, childItem.isOpen, postContentData = postContentData, postContext = postContext, postHeaderData = postHeaderData)
                (childItem as? Identifiable)?.let { updateReactions(footerBinding, it.reactions) }
            }
            UpdateType.UPDATE_ANIMATED -> {
                (childItem as? Identifiable)?.let {
                    updateReactionState(
                        footerBinding,
                        ReactionType.LIKE,
                        it.reactions.contains(ReactionType.LIKE)
                    )
                }
            }
            else -> Unit
        }
    }

    fun bindContent(contentBinding: PhotoCollectionItemBinding) {
        setupContentClicks(contentBinding)
        setupImageClick(contentBinding)
    }

    /**
     * The text and the show more/less title share one listener, so a tap on either goes through
     * handleContentClick.
     */
    fun setupContentClicks(contentBinding: PhotoCollectionItemBinding) {
        val clickListener = View.OnClickListener { view -> handleContentClick(contentBinding, view) }
        contentBinding.postTextView.setOnClickListener(clickListener)
        contentBinding.titleView.setOnClickListener(clickListener)
    }

    /**
     * The comment click sits on footerBinding.layout, which setInsightsVisible hides for unpinned
     * items, so only pinned cards offer it.
     */
    fun bindFooter(footerBinding: ActionButtonsBinding) {
        setupLikeListener(footerBinding)
        footerBinding.layout.setOnClickListener { view -> onCommentClick(view) }
        footerBinding.textButton.setOnClickListener { view -> onShareClick(footerBinding, view) }
    }

    /**
     * The ripple background gives the category row tap feedback. The tap goes to onHeaderClick.
     */
    fun setupHeaderClick(headerBinding: ProfileHeaderBinding2) {
        headerBinding.contentLayout.background = themeV2.createRippleDrawable()
        headerBinding.contentLayout.setOnClickListener { view -> onHeaderClick(headerBinding, view) }
    }

    /**
     * Installs the category, title and more-icon listeners. These read childItem only when tapped,
     * so this call needs no post data.
     */
    fun bindHeader(headerBinding: ProfileHeaderBinding2) {
        setupHeaderClick(headerBinding)
        setupHeaderBackClick(headerBinding)
        setupMoreClick(headerBinding)
    }

    fun setupMoreClick(headerBinding: ProfileHeaderBinding2) {
        headerBinding.secondIcon.setOnClickListener { view -> onMoreClick(headerBinding, view) }
    }

    /**
     * footerLayout gets its own ripple and sends taps to onHeaderTitleClick.
     */
    fun setupHeaderBackClick(headerBinding: ProfileHeaderBinding2) {
        headerBinding.footerLayout.background = themeV2.createRippleDrawable()
        headerBinding.footerLayout.setOnClickListener { view -> onHeaderTitleClick(view) }
    }

    /**
     * The listener receives both the tapped image and the full image list, and forwards them with
     * childItem's id, name and payload.
     */
    fun setupImageClick(contentBinding: PhotoCollectionItemBinding) {
        contentBinding.photoCollection.imageClickListener = object : ImageClickListener {
            override fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>) {
                actionListener?.onImageClick(
                    clickedImage,
                    allImages,
                    childItem.id,
                    childItem.name,
                    childItem.payload
                )
            }
        }
    }

    /**
     * Adds one row per file entity whose file id is not yet in childViews. Rows for ids already
     * present are neither rebound nor moved. A row reuses a pooled holder when one exists, gets
     * 8dp side and top margins, and gets a 16dp bottom margin only if it is the last file. Its
     * click is wired only when the card is not read-only.
     */
    fun addHeaderItems(
        parent: ViewGroup,
        postHeaderData: Event, postData: ScheduleItem, isReadOnly: Boolean,
    ) {
        val impressions = postData.items.filterIsInstance<Impression>()
        impressions.mapIndexed { index, impression ->
            if (!childViews.contains(impression.file.id)) {
                val viewHolder = adapter.recyclerView.recycledViewPool.getRecycledView(R.layout.card_file_item)
                    ?: createViewHolder(parent)
                val view = viewHolder.itemView
                (view.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = 8.dpToPx()
                    marginEnd = 8.dpToPx()
                    topMargin = 8.dpToPx()
                    bottomMargin = if (index == impressions.lastIndex) 16.dpToPx() else 0
                }.let { view.layoutParams = it }
                (viewHolder as? FileViewHolder)?.run {
                    bind(impression.file, themeV2)
                }
                if (!isReadOnly) {
                    view.setOnClickListener {
                        onHeaderItemClick(impression, postHeaderData, postData, it)
                    }
                }
                // Recording the pair under the file id is what makes a later bind skip this file.
                childViews[impression.file.id] = parent to viewHolder
                // Inserting at childCount - 2 keeps the parent's last two children below the file
                // rows. For example, a parent with 5 children gets the row at index 3.
                parent.addView(view, parent.childCount - 2)
            }
        }
    }

    /**
     * Animates the like button forward when the reaction is active and in reverse otherwise. This
     * is the animated path used by UPDATE_ANIMATED.
     */
    fun updateReactionState(
        footerBinding: ActionButtonsBinding,
        reactionType: ReactionType, isActive: Boolean
    ) {
        if (isActive) {
            footerBinding.button.animateDirection(AnimationDirection.FORWARD)
        } else if (!isActive) {
            footerBinding.button.animateDirection(AnimationDirection.REVERSE)
        }
    }

    /**
     * Sets the button's state directly, with no animation: Playback.Reverse when LIKE is present,
     * Playback.Forward otherwise.
     */
    fun updateReactions(
        footerBinding: ActionButtonsBinding,
        reactions: Set<ReactionType>
    ) {
        footerBinding.button.setStateTo(
            if (reactions.contains(ReactionType.LIKE)) {
                Playback.Reverse
            } else {
                Playback.Forward
            }
        )
    }

    /**
     * After the base recycling, stops any running animation on insights_button. When itemView has
     * no such view, findViewById returns null and nothing happens.
     */
    override fun recycleChildViews() {
        super.recycleChildViews()
        itemView.findViewById<LottieButton>(R.id.insights_button)?.stopAnimation()
    }

    // The cards' own names and argument forms for bindPost and updateWithPayload. A card that
    // hands no post data binds the post it shows.

    fun bindCommon(
        contentBinding: PhotoCollectionItemBinding, canExpand: Boolean, isExpanded: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, showDetails: Boolean,
        isOpen: Boolean, status: ScheduleItem, layout: StatEvent.PostContext, reactableItem: Event
    ) = bindPost(contentBinding, canExpand, isExpanded, footerBinding, headerBinding, showDetails, isOpen,
        postContentData = status, postContext = layout, postHeaderData = reactableItem)

    /**
     * The same mapping as the overload above, with a ContentItem as the header data.
     */
    fun bindCommon(
        contentBinding: PhotoCollectionItemBinding, canExpand: Boolean, isExpanded: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, showDetails: Boolean,
        isOpen: Boolean, status: ScheduleItem, screenModel: StatEvent.PostContext, content: ContentItem
    ) = bindPost(contentBinding, canExpand, isExpanded, footerBinding, headerBinding, showDetails, isOpen,
        postContentData = status, postContext = screenModel, postHeaderData = content)

    /** A shared post's card: [post] heads the card and [contentPost] fills it. */
    fun bindPostContent(
        contentBinding: PhotoCollectionItemBinding, canExpand: Boolean, isExpanded: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, showDetails: Any?,
        isOpen: Boolean = false, isReference: Boolean = false, post: ContentItem,
        categoryInfo: StatEvent.PostContext, contentPost: ContentItem
    ) = bindPost(contentBinding, canExpand, isExpanded, footerBinding, headerBinding, showDetails == true, isOpen,
        isReference, postContentData = contentPost, postContext = categoryInfo, postHeaderData = post)

    /**
     * isOpen always comes from childItem. attachments serves as the post context only if it is a
     * StatEvent.PostContext; otherwise childItem.screenInfo() is used.
     */
    fun bindAll(
        contentBinding: PhotoCollectionItemBinding, canExpand: Boolean, isExpanded: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, showDetails: Boolean,
        createdAt: ZonedDateTime?, post: ScheduleItem, attachments: Any?, reactable: Event
    ) = bindPost(contentBinding, canExpand, isExpanded, footerBinding, headerBinding, showDetails, childItem.isOpen,
        postContentData = post, postContext = attachments as? StatEvent.PostContext ?: childItem.screenInfo(),
        postHeaderData = reactable)

    /**
     * The values map by position: isOpen becomes canExpand, isVerified becomes isExpanded,
     * isFavorites becomes showDetails, and isFullView becomes isOpen.
     */
    fun bindAll(
        postBinding: PhotoCollectionItemBinding, isOpen: Boolean, isVerified: Boolean,
        buttonsBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, isFavorites: Boolean,
        isFullView: Boolean, modelUnit: ScheduleItem, viewModel: StatEvent.PostContext, cardUnit: Event
    ) = bindPost(postBinding, isOpen, isVerified, buttonsBinding, headerBinding, isFavorites, isFullView,
        postContentData = modelUnit, postContext = viewModel, postHeaderData = cardUnit)

    /**
     * When screenState is not a StatEvent.PostContext, childItem.screenInfo() supplies the
     * context.
     */
    fun bindAll(
        contentBinding: PhotoCollectionItemBinding, canExpand: Boolean, isExpanded: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, isFavorite: Boolean,
        isOpen: Boolean, status: ScheduleItem, screenState: Any?, content: ContentItem
    ) = bindPost(contentBinding, canExpand, isExpanded, footerBinding, headerBinding, isFavorite, isOpen,
        postContentData = status, postContext = screenState as? StatEvent.PostContext ?: childItem.screenInfo(),
        postHeaderData = content)

    /**
     * The values map by position: selected becomes canExpand, isListView becomes isExpanded,
     * favorite becomes showDetails, and expanded becomes isOpen.
     */
    fun bindAll(
        contentBinding: PhotoCollectionItemBinding, selected: Boolean, isListView: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, favorite: Boolean,
        expanded: Boolean, resource: ScheduleItem, screenKind: StatEvent.PostContext, reactable: ContentItem
    ) = bindPost(contentBinding, selected, isListView, footerBinding, headerBinding, favorite, expanded,
        postContentData = resource, postContext = screenKind, postHeaderData = reactable)

    /**
     * Both null data arguments fall back to childItem.post. This overload and bindPostContent are
     * the only ones that set isReadOnly. bindPostContent passes isReference in that slot, so a
     * referenced post is bound read-only.
     */
    fun bindAll(
        contentBinding: PhotoCollectionItemBinding, canExpand: Boolean, isExpanded: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, showDetails: Boolean,
        isOpen: Boolean, isReadOnly: Boolean, postContentData: ScheduleItem?, postContext: StatEvent.PostContext,
        postHeaderData: Event?
    ) = bindPost(contentBinding, canExpand, isExpanded, footerBinding, headerBinding, showDetails, isOpen, isReadOnly,
        postContentData ?: childItem.post, postContext, postHeaderData ?: childItem.post)

    /**
     * The post context always comes from childItem.screenInfo().
     */
    fun bindState(
        contentBinding: PhotoCollectionItemBinding, isSelected: Boolean, isVerified: Boolean,
        footerBinding: ActionButtonsBinding, headerBinding: ProfileHeaderBinding2, isFavorite: Boolean,
        isExpanded: Boolean, model: ScheduleItem, extendedModel: Boolean, item: Event
    ) = bindPost(contentBinding, isSelected, isVerified, footerBinding, headerBinding, isFavorite, isExpanded,
        postContentData = model, postContext = childItem.screenInfo(), postHeaderData = item)

    /**
     * data becomes canExpand and groupData becomes isExpanded. showDetails always comes from
     * childItem.isFavorite, and showAddToGroup becomes isOpen.
     */
    fun bind(
        container: PhotoCollectionItemBinding, data: Boolean, groupData: Boolean, actionsLayout: ActionButtonsBinding,
        headerBinding: ProfileHeaderBinding2, postId: Any?, showAddToGroup: Boolean, resource: ScheduleItem,
        postContext: StatEvent.PostContext, post: Event
    ) = bindPost(container, data, groupData, actionsLayout, headerBinding, childItem.isFavorite, showAddToGroup,
        postContentData = resource, postContext = postContext, postHeaderData = post)

    /**
     * A null payload returns before any binding. Null content and header data fall back to
     * childItem.post, and a model that is not a PostContext falls back to childItem.screenInfo().
     */
    fun updateWithPayload(
        headerBinding: ProfileHeaderBinding2, contentBinding: PhotoCollectionItemBinding,
        contentViewModel: ScheduleItem?, cardUnit: Event?, footerBinding: ActionButtonsBinding, payload: Any?,
        model: Any?
    ) {
        updateWithPayload(
            headerBinding, contentBinding, contentViewModel ?: childItem.post, cardUnit ?: childItem.post,
            footerBinding, payload ?: return, model as? StatEvent.PostContext ?: childItem.screenInfo()
        )
    }

    /**
     * The receiver serves as the header binding. The context always comes from
     * childItem.screenInfo().
     */
    fun ProfileHeaderBinding2.updateWithPayload(
        item: Event, model: ScheduleItem, contentBinding: PhotoCollectionItemBinding,
        footerBinding: ActionButtonsBinding, payload: Any?, extendedModel: Boolean
    ) = updateWithPayload(this, contentBinding, model, item, footerBinding, payload, childItem.screenInfo())

    /**
     * The rename avoids a JVM clash with the member updateReactions(ActionButtonsBinding, Set),
     * because this extension compiles to the same parameter list.
     */
    @JvmName("updateReactionsOn")
    fun ActionButtonsBinding.updateReactions(reactions: Set<ReactionType>) = updateReactions(this, reactions)

    /** The like state from reactions given by their API names, as the generic resource posts keep them. */
    @JvmName("updateReactionNames")
    fun updateReactions(footerBinding: ActionButtonsBinding, reactions: Set<String>) =
        updateReactions(footerBinding, reactions.mapNotNull { ReactionType.fromValue(it) }.toSet())

    /**
     * These take every binding and value as arguments and keep no state. bindPost calls them
     * without qualification.
     */
    companion object {
        // The row is hidden when hide is set, or when there are no sessions, the card is not open
        // and no placeholder is wanted. Otherwise the chip shows the summary when sessions exist,
        // and the caption shows the no-categories text when showPlaceholder is set and sessions
        // are empty. For example, with no sessions, showPlaceholder true and isOpen false, only
        // the caption shows, without bottomDot or footerText.
        fun updateSubHeaderVisibility(
            headerBinding: ProfileHeaderBinding2, postData: Event,
            hide: Boolean,
            isOpen: Boolean, showPlaceholder: Boolean
        ) {
            if (hide) {
                headerBinding.contentLayout.setGone()
                headerBinding.topDivider.setGone()
                return
            }
            val hasCats = postData.sessions.isNotEmpty()
            val showNoCat = showPlaceholder && postData.sessions.isEmpty()
            if (
                !hasCats && isOpen.not() && showNoCat.not()
            ) {
                headerBinding.contentLayout.setGone()
                headerBinding.topDivider.setGone()
                return
            }
            if (hasCats) {
                headerBinding.run {
                    chip.setText(postData.summary)
                }
            } else if (showNoCat) {
                headerBinding.captionText.setText(R.string.feed_no_categories)
            }
            headerBinding.run {
                contentLayout.setVisible()
                topDivider.setVisible()
                chip.setVisibleIf(hasCats)
                captionText.setVisibleIf(showNoCat)
                // The dot shows only on open cards that have a chip or caption to separate from
                // footerText.
                bottomDot.setVisibleIf((hasCats || showNoCat) && isOpen)
                footerText.setVisibleIf(isOpen)
            }
        }

        fun setInsightsVisible(footerBinding: ActionButtonsBinding, isVisible: Boolean) {
            footerBinding.layout.setVisibleIf(isVisible)
        }

        // isReadOnly becomes the sub-header's hide flag, and showDetails becomes its placeholder
        // flag. The icon and its dot appear only when visibility is set. The deadline and start
        // boxes appear only with showDetails and their own date. Their texts are written only when
        // the date is non-null, so a box with no date is hidden rather than cleared.
        fun bindHeaderData(
            headerBinding: ProfileHeaderBinding2, postHeaderData: Event,
            isReadOnly: Boolean, isOpen: Boolean, themeV2: ThemeColors, showDetails: Boolean
        ) = with(headerBinding) {
            updateSubHeaderVisibility(headerBinding, postHeaderData, isReadOnly, isOpen, showDetails)
            secondIcon.setGoneIf(isReadOnly)
            // Loads the first price image, or passes null when the list is empty.
            BaseImageView.loadImageV2(
                photoView, postHeaderData.price.images.firstOrNull()
            )
            priceText.setTextOrHide(postHeaderData.price.text)
            postHeaderData.visibility?.let {
                fourthIcon.run {
                    BaseImageView.loadResource(
                        this, when (it) {
                            Visibility.PUBLIC -> R.drawable.ic_globe
                            Visibility.PRIVATE -> R.drawable.ic_private_filled
                        }
                    )
                }
            }
            fourthIcon.setVisibleIf(postHeaderData.visibility != null)
            topDot.setVisibleIf(postHeaderData.visibility != null)
            // The relative time uses startedAt, and fallbackStart only when startedAt is null.
            val date = (postHeaderData.startedAt
                ?: postHeaderData.fallbackStart)
            val context = headerBinding.root.context
            titleText.setTextOrHide(
                RelativeTimes.formatRelative(
                    time = date,
                    context = context
                )
            )
            // One tint serves as both fill and stroke, so the two date boxes show no separate
            // border color.
            val bgColor = ThemeColors.tintForAttr(themeV2.primaryColor, 21)
            leftLayout.run {
                background = themeV2.createGradientDrawable(
                    colors = bgColor,
                    strokeColor = bgColor,
                    radii = FloatArray(8) { 8.dpToPxAsFloat() }
                )
                setVisibleIf(showDetails && postHeaderData.deadline != null)
            }
            rightLayout.run {
                background = themeV2.createGradientDrawable(
                    colors = bgColor,
                    strokeColor = bgColor,
                    radii = FloatArray(8) { 8.dpToPxAsFloat() }
                )
                setVisibleIf(showDetails && postHeaderData.fallbackStart != null)
            }
            postHeaderData.deadline?.let {
                // Converts to the device's zone before formatting, so the deadline shows in local
                // time.
                val formattedDeadline = it.withZoneSameInstant(ZoneId.systemDefault())
                subtitleText.text = headerBinding.root.context.run {
                    getString(
                        R.string.lbl_ends_field,
                        TimeZones.DateFormats.weekdayMonthDayYearTime.format(formattedDeadline)
                    )
                }
            }
            postHeaderData.fallbackStart?.let {
                // Uses the same zone conversion and date format as the deadline, for the start
                // text.
                val formattedDeadline = it.withZoneSameInstant(ZoneId.systemDefault())
                detailText.text = headerBinding.root.context.run {
                    getString(
                        R.string.lbl_starts_field,
                        TimeZones.DateFormats.weekdayMonthDayYearTime.format(formattedDeadline)
                    )
                }
            }
            // The divider shows only when at least one date box can show.
            bottomDivider.setVisibleIf(
                showDetails && (postHeaderData.fallbackStart != null || postHeaderData.deadline != null)
            )
        }

        fun bindPhotos(
            contentBinding: PhotoCollectionItemBinding,
            postData: ScheduleItem, isReadOnly: Boolean
        ) {
            val photoCollection = contentBinding.photoCollection
            // Only ImageEntity items contribute photos. With none, setPhotos gets an empty list.
            postData.items.filterIsInstance<Interaction>().map { it.image }.let {
                photoCollection.setPhotos(it)
            }
        }

        fun bindContentText(
            contentBinding: PhotoCollectionItemBinding,
            postData: ScheduleItem, postHeaderData: Event,
            isExpanded: Boolean,
            canExpand: Boolean, collapsed: Boolean = false, postContext: StatEvent.PostContext,
            listener: ItemCallbacks? = null,
        ) {
            // Only the first NodeEntity supplies text; any later ones are ignored. The text is
            // trimmed, and the view is hidden when no node exists.
            val text = postData.items.filterIsInstance<TextContent>()
                .firstOrNull()?.node?.toCharSequence()?.trim()
            with(contentBinding.postTextView) {
                // The post view gets its listener, page id (the header's name), context and post
                // id (the content's title) before its text is set.
                setPostListener(listener)
                setPageId(postHeaderData.name)
                setPostContext(postContext)
                setPostId(postData.title)
                setText(text)
                setVisibleIf(text != null)
            }
            updateShowMoreLess(contentBinding, isExpanded, canExpand, collapsed, postData)
        }

        /** The show more/less toggle of a shared post's reference, from the shared post. */
        fun updateShowMoreLess(
            binding: PhotoCollectionItemBinding, isExpanded: Boolean, canExpand: Boolean, post: ScheduleItem
        ) = updateShowMoreLess(binding, isExpanded, canExpand, postContentData = post)

        // There are three cases. Collapsed uses 3 lines and no toggle. Expanded uses unlimited
        // lines and shows "show less" only when canExpand is set. Otherwise the text uses
        // postContentData.count lines and shows "show more" only when canExpand is set and the
        // text needs more lines than that. For example, with count 5, text that lays out to 7
        // lines shows the toggle, and text of 5 lines hides it.
        fun updateShowMoreLess(
            binding: PhotoCollectionItemBinding, isExpanded: Boolean,
            canExpand: Boolean, collapsed: Boolean = false, postContentData: ScheduleItem
        ) {
            val count = when (collapsed) {
                true -> 3
                false -> postContentData.count
            }
            if (collapsed) {
                binding.postTextView.maxLines = count
                binding.titleView.setGone()
            } else if (isExpanded) {
                binding.postTextView.maxLines = Int.MAX_VALUE
                binding.titleView.setText(R.string.btn_show_less)
                binding.titleView.setVisibleIf(canExpand)
            } else {
                binding.postTextView.maxLines = count
                binding.titleView.setText(R.string.btn_show_more)
                if (canExpand) {
                    // Measures against the full screen width minus the text view's own padding, so
                    // the line count assumes the text spans the screen.
                    val textWidth = binding.root.context.resources.configuration.screenWidthDp.dpToPx() - (binding.postTextView.paddingStart + binding.postTextView.paddingEnd)
                    binding.titleView.setVisibleIf(
                        binding.postTextView.lineCountFor(textWidth) > count
                    )
                } else {
                    binding.titleView.setVisibleIf(false)
                }
            }

        }
    }
}
