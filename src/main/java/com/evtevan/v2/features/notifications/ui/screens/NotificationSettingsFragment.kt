/*
 * Shows a member-invitation dialog for one entity and lets the user accept or decline it once a
 * consent checkbox is ticked. Setup starts a loading overlay and hides the content and all
 * buttons. The view model then drives the screen through two streams. UI states are only logged.
 * One-off effects pick what appears: entity details with Confirm/Cancel, an error or proceed
 * dialog, an expired notice with Ok, or closing. Confirm and Cancel send Accept or Decline back to
 * the view model, and the proceed dialog's result opens the account screen.
 */
package com.evtevan.v2.features.notifications.ui.screens

import android.os.Bundle
import kotlinx.coroutines.flow.distinctUntilChanged
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.category.joinCategoryNames
import app.extensions.findRange
import app.extensions.setGone
import app.extensions.setSpanIfValid
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.ui.images.loadImageV2
import app.ui.images.loadResource
import app.injection2.SaveStateFactory
import app.relations4.InvitationEffect
import app.relations4.MemberInvitationUiState
import app.relations4.MemberInvitationViewModel
import loading.LoadingConfig as LoadingAnimationParams
import loading.ScreenLoadingAnimator
import app.model.permission.Entity
import app.ui.IntentLauncher
import app.ui.binding.DetailsFormBinding
import app.ui2.TextHolder
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ClickableListenerSpan
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import graphics.utils.dpToPx
import graphics.utils.toColorStateList
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * pageName must be read before setupView runs, since setupView formats it into the title.
 */
class NotificationSettingsFragment : BaseFragment() {

    /**
     * Read lazily by createViewModelFactory, so injectDependencies must have filled it before
     * viewModel is first touched.
     */
    @Inject
    lateinit var factory: MemberInvitationViewModel.Factory
    /**
     * Started in setupView and stopped only by the entity-loaded or expired effects.
     */
    @Inject
    lateinit var loadingAnimator: ScreenLoadingAnimator

    /**
     * The viewModels delegate builds the model on first access, wrapping the injected factory in
     * SaveStateFactory.
     */
    override val viewModel: MemberInvitationViewModel by viewModels(factoryProducer = { createViewModelFactory() })

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailsFormBinding
    /**
     * Set only by readPageName from the "name" key.
     */
    private lateinit var pageName: String

    /**
     * Wrapped into ClickableListenerSpan objects in setupView, so tapping a link label in the
     * title runs these.
     */
    private val onPageInfoClick = View.OnClickListener { showPageInfo(it) }
    private val onNameInfoClick = View.OnClickListener { showNameInfo(it) }

    override fun injectDependencies() = CitiesApplication.getInstance().getAppComponent().injectNotificationSettings(this)

    private fun createViewModelFactory() = SaveStateFactory(factory)

    /**
     * Only logs each state; visible changes come from eventCollector.
     */
    private val stateCollector = object : FlowCollector<MemberInvitationUiState> {
        override suspend fun emit(value: MemberInvitationUiState) {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )
        }
    }

    /**
     * Logs the effect's class name and value, then hands it to the matching handler.
     */
    private val eventCollector = object : FlowCollector<InvitationEffect> {
        override suspend fun emit(value: InvitationEffect) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf()} $value
        """.trimIndent()
            )
            when (value) {
                is InvitationEffect.EntityForPermissionLoaded -> onAvailabilityEvent(value)
                is InvitationEffect.Failure.Generic -> onInfoDialogEvent(value)
                is InvitationEffect.Failure.MissingRequirements -> onConfirmDialogEvent(value)
                is InvitationEffect.CloseDialog -> onCloseEvent(value)
                is InvitationEffect.InvitationExpired -> onExpiredEvent(value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DetailsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // The overlay is anchored to ten_outlined with 32dp side margins; dpToPx scales by
        // density, so at density 2 each margin is 64px.
        loadingAnimator
            .attach(
                binding.container,
                LoadingAnimationParams
                    .Builder()
                    .setAnchorId(R.id.ten_outlined)
                    .setMargins(intArrayOf(32.dpToPx(), 0, 32.dpToPx(), 0))
                    .build()
            )
        // Runs until the first entity-loaded or expired effect.
        loadingAnimator.start()

        // Content and every button stay hidden while loading; textFifth and textSixth belong only
        // to the expired state.
        binding.group.setGone()
        binding.textFirst.setGone()
        binding.textSecond.setGone()
        binding.textFifth.setGone()
        binding.textSixth.setGone()

        // The two label strings are inserted into the title and then searched for again in the
        // result to place the link spans.
        val fullText = getString(
            R.string.notification_settings_title_page_order,
            pageName,
            getString(R.string.notification_settings_name),
            getString(R.string.photo_caps),
        )

        val spannableString = SpannableString(fullText)

        val span1 = ClickableListenerSpan(onPageInfoClick)
        val span2 = ClickableListenerSpan(onNameInfoClick)

        // Covers the name label with span1, which opens the page-info link; EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge outside the span.
        spannableString.setSpanIfValid(
            span1, fullText.findRange(getString(R.string.notification_settings_name)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers the photo label with span2, which opens the name-info link.
        spannableString.setSpanIfValid(
            span2, fullText.findRange(getString(R.string.photo_caps)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // BufferType.SPANNABLE keeps the clickable spans attached to the displayed text.
        binding.textTenth.setText(spannableString, android.widget.TextView.BufferType.SPANNABLE)
    }

    override fun bindListeners() {
        with(binding) {
            // A row tap flips the checkbox, which fires onCheckedChanged, so both paths update the
            // Confirm button the same way.
            textNinth.setOnClickListener(::onCheckboxRowClick)
            checkBox.setOnCheckedChangeListener(::onCheckedChanged)
            // textFirst is Confirm, textSecond is Cancel, and textSixth is the Ok shown for an
            // expired invitation.
            textFirst.setOnClickListener(::onConfirmClick)
            textSecond.setOnClickListener(::onCancelClick)
            textSixth.setOnClickListener(::onOkClick)
        }
    }

    override fun observeViewState() {
        this.lifecycleScope.launch {
            // States are collected only while STARTED, and distinctUntilChanged drops a state
            // equal to the one before it, so it is logged once.
            launch {
                (viewModel
                        .uiStateFlow
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@NotificationSettingsFragment)
                    .collect(stateCollector)
            }
            // repeatOnLifecycle cancels the event collector on stop and relaunches it on each
            // start. It runs next to the state collector launched above.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.eventFlow.collect(eventCollector) }
            }
        }
    }

    private fun onCloseEvent(effect: InvitationEffect.CloseDialog) = closeScreen()

    /**
     * Disabled Confirm also gets the light text style so it looks inactive.
     */
    private fun disableConfirmButton() = binding.textFirst.apply {
        isEnabled = false
        setColorStyle(ColorStyle.TEXT_LIGHT)
    }

    private fun enableConfirmButton() = binding.textFirst.apply {
        isEnabled = true
        setColorStyle(ColorStyle.PRIMARY)
    }

    /**
     * Cancel and Confirm reach the view model only through these two actions.
     */
    private fun submitCancel() = viewModel.onUserAction(MemberInvitationViewModel.UserAction.Decline)

    private fun submitConfirm() = viewModel.onUserAction(MemberInvitationViewModel.UserAction.Accept)

    private fun closeScreen() = dismiss()

    private fun showInfoDialog(effect: InvitationEffect.Failure.Generic) =
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.generic_error_message))

    /**
     * The request code lets onFragmentResult recognise this dialog when it reports back.
     */
    private fun showConfirmDialog(effect: InvitationEffect.Failure.MissingRequirements) = ProceedFragment
        .showInFragment(
            fragment = this,
            data = ProceedFragment.DialogData(
                targetFragmentRequestCode = PROCEED_DIALOG_REQUEST_CODE,
                title = TextHolder(R.string.generic_error_title_error),
                message = TextHolder(R.string.generic_error_message),
                proceedLabel = TextHolder(R.string.generic_error_label_my_account)
            )
        )


    /**
     * Only the proceed dialog is handled. If the fragment has lost its context, it returns without
     * opening the account screen.
     */
    override fun onFragmentResult(fragment: DialogFragment, requestCode: Int) {
        super.onFragmentResult(fragment, requestCode)
        when (requestCode) {
            PROCEED_DIALOG_REQUEST_CODE -> MyAccountActivity.start(context ?: return)
        }
    }

    /**
     * Returns null without opening anything when the fragment has no context.
     */
    private fun showPageInfo(view: View) = context?.let {
        IntentLauncher.openUrl(it, getString(R.string.notification_settings_link_understand_when_needed))
    }

    private fun showNameInfo(view: View) = context?.let {
        IntentLauncher.openUrl(it, getString(R.string.notification_settings_link_for_what_need))
    }

    private fun onOkClick(view: View) = closeScreen()

    /**
     * Sets the opposite of the current state, which triggers the checked-change listener.
     */
    private fun onCheckboxRowClick(view: View) =
        binding.checkBox.setChecked(!binding.checkBox.isChecked)

    /**
     * Confirm is enabled exactly while the checkbox is checked.
     */
    private fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) = when (isChecked) {
        true -> enableConfirmButton()
        false -> disableConfirmButton()
    }

    private fun onConfirmClick(view: View) = submitConfirm()

    private fun onCancelClick(view: View) = submitCancel()

    /**
     * Binds the entity by its kind, then swaps loading for content: it stops the overlay, shows
     * the group with Confirm/Cancel, and hides the expired views.
     */
    private fun onAvailabilityEvent(event: InvitationEffect.EntityForPermissionLoaded) =
        when (val entity = event.entity) {
            is Entity.City -> bindAvatarState(entity)
            is Entity.Organization -> bindIconState(entity)
            is Entity.Page -> bindPhotoState(entity)
            is Entity.Website -> bindPlaceholderState(entity)
        }.also {
            loadingAnimator.stop()
            binding.group.setVisible()
            binding.textFirst.setVisible()
            binding.textSecond.setVisible()
            binding.textFifth.setGone()
            binding.textSixth.setGone()
        }

    /**
     * City: remote profile image, name and a fixed type label.
     */
    private fun bindAvatarState(entity: Entity.City) = binding.apply {
        photoView.loadImageV2(entity.profileImage)
        with(textFourth) { text = entity.name }
        with(textThird) { setText(R.string.page_social_type_city) }
    }

    /**
     * Organization: a bundled icon instead of a remote image.
     */
    private fun bindIconState(entity: Entity.Organization) = binding.apply {
        photoView.loadResource(R.drawable.ic_organization)
        with(textFourth) { text = entity.name }
        with(textThird) { setText(R.string.page_social_type_organization) }
    }

    /**
     * Page: the type line lists its joined category names instead of a fixed label.
     */
    private fun bindPhotoState(entity: Entity.Page) = binding.apply {
        photoView.loadImageV2(entity.profileImage)
        with(textFourth) { text = entity.name }
        with(textThird) { text = entity.categories.joinCategoryNames() }
    }

    private fun bindPlaceholderState(entity: Entity.Website) = binding.apply {
        // The tint is set before the globe icon loads, so the placeholder uses the theme's icon
        // colour.
        photoView.imageTintList = photoView.theme.iconTintColor().toColorStateList()
        photoView.loadResource(R.drawable.ic_globe)
        with(textFourth) { text = entity.name }
        with(textThird) { setText(R.string.page_social_type_website) }
    }

    private fun onInfoDialogEvent(effect: InvitationEffect.Failure.Generic) = showInfoDialog(effect)

    private fun onConfirmDialogEvent(effect: InvitationEffect.Failure.MissingRequirements) = showConfirmDialog(effect)

    /**
     * Mirrors onAvailabilityEvent: it hides content and Confirm/Cancel and shows the expired text
     * with Ok.
     */
    private fun onExpiredEvent(effect: InvitationEffect.InvitationExpired) = binding.apply {
        loadingAnimator.stop()
        group.setGone()
        textFirst.setGone()
        textSecond.setGone()
        textFifth.setVisible()
        textSixth.setVisible()
    }

    /**
     * Returns false when the bundle is null or has no "name". For a bundle holding "name" =
     * "Harbour", pageName becomes "Harbour" and it returns true.
     */
    override fun readPageName(savedInstanceState: Bundle?): Boolean {
        savedInstanceState
            ?.getString("name")
            ?.let {
                pageName = it
            }
            ?: return false
        return true
    }

    /**
     * The checkbox is reset to unchecked after restore. disableConfirmButton is called directly
     * because the listener does not fire when the box was already unchecked.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding.checkBox.isChecked = false
        disableConfirmButton()
    }

    companion object {

        /**
         * Passed to the proceed dialog and matched in onFragmentResult.
         */
        private const val PROCEED_DIALOG_REQUEST_CODE = 3

        /** Opens the invitation of a member to a resource (a page), by the resource's id and name. */
        fun show(fm: app.pagepost.ui.CitiesBaseActivity, resourceId: String, pageId: String) =
            show(activity = fm, entityId = resourceId, entityName = pageId)

        /**
         * The tag check stops a second copy from opening while one with "notification_settings"
         * exists. The transaction is added to the back stack.
         */
        fun show(activity: FragmentActivity, entityId: String, entityName: String) {
            if (activity.supportFragmentManager.findFragmentByTag("notification_settings") == null) {
                NotificationSettingsFragment.newInstance(entityId, entityName)
                    .show(
                        activity.supportFragmentManager.beginTransaction().addToBackStack(null),
                        "notification_settings"
                    )
            }
        }

        /**
         * Arguments hold "page_id" and "name"; readPageName looks up the same "name" key.
         */
        fun newInstance(entityId: String, entityName: String) =
            NotificationSettingsFragment().apply {
                arguments = bundleOf(
                    "page_id" to entityId,
                    "name" to entityName
                )
            }
    }
}
