/*
 * Shows a small popup menu for one post as a dimmed dialog. The companion `show` overloads pack
 * the post's values into an argument bundle and add the dialog to the caller's fragment manager
 * under the tag "post_menu". `readArguments` must restore those values before `onCreateView`,
 * because `bindViews` reads them to choose which rows are visible. Each tapped row either sends a
 * user action to the view model or navigates and then closes. View model events update the author
 * line or close the menu, and they are collected only while the fragment is at least STARTED.
 */
package com.evtevan.v2.features.feed.ui.screens

import app.pagepost.ui.AbstractPagePostActivity
import app.pagepost.ui.BasePostListActivity
import callbacks.ItemCallbacks
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.injection2.SaveStateFactory
import app.event.PostChange as PostDetailEvent
import app.event.PostDetailViewModel
import app.navigation2.PostNavigator
import app.mapping4.InteractionItemMapper
import app.postcontext.PostContextParcel
import app.insights.StatEvent.PostContext
import app.either.valueOrNull
import app.ui.binding.AnimationPanelBinding
import app.config.TimeZones
import app.extensions.className
import app.extensions.getParcelableCompat
import app.extensions.getSerializableCompat
import app.extensions.isNotAfter
import app.extensions.isPointInside
import app.extensions.setGone
import app.extensions.setGoneIf
import app.extensions.setVisibleIf
import app.extensions.toPointF
import base.AnchorPosition
import app.pagepost.ui.BaseFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

class PostMenuDialogFragment : BaseFragment() {
    lateinit var binding: AnimationPanelBinding
    private lateinit var pageId: String
    private lateinit var postId: String
    /**
     * Read from the bundle key "item", not a key named after the field.
     */
    private lateinit var publishedAt: ZonedDateTime
    private lateinit var postContext: PostContext
    private var isAdmin: Boolean = false
    /**
     * True when the expiry time was at or before the moment the arguments were read; false when
     * there is no expiry.
     */
    private var expired: Boolean = false
    /**
     * Set in `onAttach` before the view is built, because `bindViews` uses it to hide the detail
     * row.
     */
    private var fromDetailActivity: Boolean = false
    /** Where the anchor view sat on screen when the menu was opened (AnchorPosition). */
    private var x: Int = 0
    private var y: Int = 0

    @Inject
    lateinit var viewModelFactory: PostDetailViewModel.Factory

    @Inject
    lateinit var postInteractor: PostNavigator

    @Inject
    lateinit var postContextMapper: InteractionItemMapper

    /**
     * The factory is the injected `viewModelFactory`, so `injectDependencies` must run before the
     * first access to `viewModel`.
     */
    override val viewModel: PostDetailViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; result codes other than RESULT_OK are ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                viewModel.onUserAction(PostDetailViewModel.UserAction.PostModified)
            }

            else -> {}
        }
    }

    companion object {

        /**
         * The bundle keys here must match those read in `readArguments`; `expiresAt` may be stored
         * as null, and `AnchorPosition.putIn` adds the anchor's values to the same bundle.
         */
        private fun newInstance(
            pageId: String,
            postId: String,
            postContext: PostContextParcel,
            publishedAt: ZonedDateTime,
            expiresAt: ZonedDateTime?,
            isAdmin: Boolean,
            view: View?,
        ): PostMenuDialogFragment {
            val fragment = PostMenuDialogFragment()
            val bundle = Bundle()
            bundle.putString("page_id", pageId)
            bundle.putString("post_id", postId)
            bundle.putParcelable("post_context", postContext)
            bundle.putSerializable("item", publishedAt)
            bundle.putSerializable("expire", expiresAt)
            bundle.putBoolean("is_admin", isAdmin)
            AnchorPosition.putIn(view, bundle)
            fragment.arguments = bundle
            return fragment
        }

        private fun showInActivity(
            activity: AppCompatActivity,
            pageId: String,
            postId: String,
            postContext: PostContextParcel,
            publishedAt: ZonedDateTime,
            expiresAt: ZonedDateTime?,
            isAdmin: Boolean,
            view: View?,
        ) {
            // While a menu with this tag is in this fragment manager, further calls do nothing, so
            // repeated taps do not stack menus.
            if (activity.supportFragmentManager.findFragmentByTag("post_menu") == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                newInstance(pageId, postId, postContext, publishedAt, expiresAt, isAdmin, view)
                    .show(transaction, "post_menu")
            }
        }

        private fun showInFragment(
            fragment: Fragment,
            pageId: String,
            postId: String,
            postContext: PostContextParcel,
            publishedAt: ZonedDateTime,
            expiresAt: ZonedDateTime?,
            isAdmin: Boolean,
            view: View?,
        ) {
            // Uses the child fragment manager, so the menu belongs to that fragment and
            // `parentFragment` is non-null inside it.
            if (fragment.childFragmentManager.findFragmentByTag("post_menu") == null) {
                val transaction = fragment.childFragmentManager.beginTransaction()
                newInstance(pageId, postId, postContext, publishedAt, expiresAt, isAdmin, view)
                    .show(transaction, "post_menu")
            }
        }

        /** A post never updated is shown with its creation time; one with neither shows no menu. */
        @JvmName("showOptional")
        fun show(
            caller: Any,
            pageId: String,
            postId: String,
            postContext: PostContextParcel,
            publishedAt: ZonedDateTime?,
            expiresAt: ZonedDateTime?,
            isAdmin: Boolean,
            view: View?,
        ) {
            // For example, with `publishedAt` null and `expiresAt` at 10:00, both the shown time
            // and the expiry are 10:00; with both null the call returns without showing anything.
            show(caller, pageId, postId, postContext, publishedAt ?: expiresAt ?: return, expiresAt, isAdmin, view)
        }

        fun show(
            caller: Any,
            pageId: String,
            postId: String,
            postContext: PostContextParcel,
            publishedAt: ZonedDateTime,
            expiresAt: ZonedDateTime?,
            isAdmin: Boolean,
            view: View?,
        ) {
            // A caller that is neither a Fragment nor an AppCompatActivity is ignored silently;
            // Fragment is checked first.
            if (caller is Fragment) {
                showInFragment(caller, pageId, postId, postContext, publishedAt, expiresAt, isAdmin, view)
            } else if (caller is AppCompatActivity) {
                showInActivity(caller, pageId, postId, postContext, publishedAt, expiresAt, isAdmin, view)
            }
        }
    }

    override fun setupListeners() {
        dialog?.window?.decorView?.setOnTouchListener { view, event ->
            onOutsideTouch(view, event)
        }
        binding.llDelete.setOnClickListener {
            dispatchDeleteAction()
        }
        binding.llDetailView.setOnClickListener {
            openPostDetail()
        }
        binding.llModify.setOnClickListener {
            openPostContent()
        }
        binding.llPublish.setOnClickListener {
            openPostEditor()
        }
        binding.llReport.setOnClickListener {
            openPublishDialog()
        }
    }

    /**
     * Only a press that lands outside the panel root closes the dialog, and that event is
     * consumed; every other event returns false and passes on.
     */
    private fun onOutsideTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action == MotionEvent.ACTION_DOWN
                && !binding.root.isPointInside(event.toPointF())) {
            true -> true.also { dismiss() }

            false -> false
        }
    }

    private fun dispatchDeleteAction() {
        // The menu stays open here; it closes when the view model later emits PostDeleted.
        viewModel.onUserAction(PostDetailViewModel.UserAction.DeletePost)
    }

    private fun openPostDetail() {
        postInteractor.openPostDetail(this, pageId, postId, postContext)
        dismiss()
    }

    private fun openPostContent() {
        // The menu closes at once, so a screen that lists the post (a page's, a list's) opens the
        // editor with its own launcher and gets its result; elsewhere the launcher is passed in so
        // that the editor's result comes back to this fragment.
        when (val host = activity) {
            is AbstractPagePostActivity, is BasePostListActivity ->
                (host as ItemCallbacks).onPostEditClicked(pageId, postId, postContext.toParams())
            else -> PostContentActivity.start(requireContext(), pageId, resultLauncher, postId, null)
        }
        dismiss()
    }

    private fun openPostEditor() {
        context?.let {
            // Without an attached context nothing opens, but the menu still closes.
            PublishChannelsFragment.showFrom(it, true, pageId, postId)
        }
        dismiss()
    }

    private fun openPublishDialog() {
        // The report row is hidden in `bindViews`, so this handler only closes the menu.
        dismiss()
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        with(binding) {
            // The stored time is converted to the device zone before formatting; for example,
            // 12:00 UTC is shown as 14:00 on a device set to UTC+2.
            tvPublishedAt.text = TimeZones.DateFormats.numericDateTime
                .format(publishedAt.withZoneSameInstant(ZoneId.systemDefault()))

            llDelete.setVisibleIf(isAdmin)
            llDetailView.setGoneIf(fromDetailActivity)
            // Editing is offered only to admins and only while the post has not expired.
            llModify.setVisibleIf(isAdmin && !expired)
            llPublish.setVisibleIf(isAdmin)
            llReport.setGone()

            tvAuthor.setVisibleIf(isAdmin)
            tvAuthorTitle.setVisibleIf(isAdmin)
            // The loading animation stays visible for admins until `handleAuthorLoaded` hides it.
            lavLoading.setVisibleIf(isAdmin)
            themeColors.tintAnimation(lavLoading, themeColors.accentColor)

            // Non-admins see no author rows below the date, so the date gets a small bottom
            // padding instead of zero.
            val paddingBottom = when (isAdmin) {
                true -> 0

                false -> resources.getDimensionPixelSize(R.dimen.style_margin_extra_small)
            }
            tvPublishedAt.setPadding(
                tvPublishedAt.paddingLeft,
                tvPublishedAt.paddingTop,
                tvPublishedAt.paddingRight,
                paddingBottom,
            )
        }
    }

    override fun applyColors() {
        with(binding) {
            root.setBackgroundColor(themeColors.backgroundColor)
            section5.setBackgroundColor(themeColors.sectionBackgroundColor())
            tvPublishedAt.setBackgroundColor(themeColors.sectionBackgroundColor())
            tvAuthorTitle.setBackgroundColor(themeColors.sectionBackgroundColor())
            tvAuthor.setBackgroundColor(themeColors.sectionBackgroundColor())
        }
    }

    override fun readArguments(args: Bundle?): Boolean {
        return args?.let {
            // Each required value returns false as soon as it is missing; fields assigned before
            // that point keep their values.
            pageId = it.getString("page_id") ?: return false
            postId = it.getString("post_id") ?: return false
            publishedAt = it.getSerializableCompat("item", ZonedDateTime::class.java) ?: return false
            // A parcel that the mapper cannot turn into a context counts as missing.
            postContext = it.getParcelableCompat("post_context", PostContextParcel::class.java)?.let { parcel ->
                postContextMapper.toUserSession(parcel).valueOrNull()
            } ?: return false
            isAdmin = it.getBoolean("is_admin")
            // `isNotAfter(now)` marks the post expired when the expiry is equal to or earlier than
            // now; for example, an expiry one second ago gives true.
            expired = it.getSerializableCompat("expire", ZonedDateTime::class.java)?.isNotAfter(
                ZonedDateTime.now()
            ) ?: false
            // Missing keys give 0.
            x = it.getInt("x")
            y = it.getInt("y")
            true
        } ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Shown through `showInFragment`, the menu has a parent fragment, so this stays false even
        // inside PostDetailActivity.
        fromDetailActivity = parentFragment == null && context is PostDetailActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AnimationPanelBinding.inflate(layoutInflater, container, false)
        // Needs `binding` assigned and the arguments already read, because the listeners and
        // `bindViews` use both.
        setupListenersAndBindings()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so that the dialog window wraps the panel rather than taking a
        // default size.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The dialog dims what lies behind it by 30 percent.
            window?.setDimAmount(0.3F)
        }
    }

    /** Listeners and bindings of the panel, once its binding is inflated. */
    private fun setupListenersAndBindings() {
        setupListeners()
        bindViews(null)
    }

    private fun handleAuthorLoaded(event: PostDetailEvent.PostAuthorLoaded) {
        binding.lavLoading.setGone()
        // A null author shows the generic not-available string.
        binding.tvAuthor.text = event.postAuthor?.displayName() ?: getString(R.string.generic_NA)
    }

    private fun onPostDeleted(event: PostDetailEvent.PostDeleted) {
        dismiss()
    }

    private fun onPostModified(event: PostDetailEvent.PostModified) {
        dismiss()
    }

    /**
     * This branch catches every event not matched by the earlier branches, because the `when` in
     * `eventLogger` checks this base type last.
     */
    private fun onUnknownEvent(event: PostDetailEvent.PostChangeBase) {
        dismiss()
    }

    private val stateChangeLogger = StateChangeLogger

    /**
     * Logs each event first, then dispatches it by type; the order of the branches below decides
     * which handler runs.
     */
    private val eventLogger = FlowCollector<PostDetailEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.className()} $event
        """.trimIndent()
        )
        when (event) {
            is PostDetailEvent.PostAuthorLoaded -> handleAuthorLoaded(event)
            is PostDetailEvent.PostDeleted -> onPostDeleted(event)
            is PostDetailEvent.PostModified -> onPostModified(event)
            is PostDetailEvent.PostChangeBase -> onUnknownEvent(event)
        }
    }

    override fun collectFlows() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the fragment falls below STARTED and are
            // relaunched when it returns, so events emitted in between are not handled here.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch { viewModel.uiStateFlow.collect(stateChangeLogger) }
                launch { viewModel.events.collect(eventLogger) }
            }
        }
    }

    override fun injectDependencies() {
        // Fills the @Inject fields, including the factory that `viewModel` needs on its first
        // access.
        CitiesApplication.instance().appComponent.injectPostMenu(this)
    }
}
