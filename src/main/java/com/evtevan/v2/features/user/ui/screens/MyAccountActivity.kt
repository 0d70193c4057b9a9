/*
 * Shows the user's profile (name, birth date, email, phone) and lets them change it or ask for the
 * account to be deleted. Clicks on rows either open a dialog fragment or send a UserAction to
 * AccountViewModel. Dialog results come back through onNameSubmitted, onDateSelected and
 * onDialogResult, which also send actions. observeViewModel collects two flows: stateFlow drives
 * the loader and the profile view, and eventFlow gives one-off updates and toasts. binding is
 * assigned in createContentView, so that must run before any code that reads it.
 */
package com.evtevan.v2.features.user.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import app.config.TimeZones.DateFormats
import config.WebLink
import app.connections.AccountViewModel
import app.connections.AccountViewModel.UserAction
import app.connections.MyAccountUiState
import app.connections.UserEvent
import app.ui.binding.ScreenContentBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.model.permission.User
import app.ui.IntentLauncher
import app.ui2.TextHolder
import timber.log.Timber
import toast.CitiesToast

/**
 * Implements the name and birth-date listener interfaces so that the dialogs opened with this
 * activity can hand their results back.
 */
class MyAccountActivity : CitiesBaseActivity(),
    ChangeNameFragment.NameListener,
    BirthDatePickerFragment.DateSelectionListener {

    /**
     * Set by injectDependencies. It is read only when the lazy viewModel is first accessed, so
     * injection has to happen before then.
     */
    @Inject
    lateinit var viewModelFactory: AccountViewModel.Factory

    @Inject
    lateinit var loadingAnimator: ScreenLoadingAnimator

    /**
     * viewModels is lazy, so the SaveStateFactory lambda runs on the first access to viewModel.
     */
    override val viewModel: AccountViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Reading this before createContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenContentBinding


    companion object {
        // Request code of the account deletion confirmation dialog
        private const val DELETE_USER_DIALOG_REQUEST_CODE = 10

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAccountActivity::class.java))
        }
    }

    /**
     * Logs every state. While loading is true only the loader is shown. Otherwise the loader is
     * hidden and the user is rendered if present. A null user leaves contentLayout as it was,
     * which is gone until the first render.
     */
    private val stateCollector = FlowCollector<MyAccountUiState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent(),
        )

        if (state.loading) {
            loadingAnimator.show()
        } else {
            loadingAnimator.hide()
            state.user?.let { renderProfile(it) }
        }

    }

    private val eventCollector = FlowCollector<UserEvent> { event ->
        Timber.i(
        """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent(),
        )
        // Each event type has one handler. For example, Error shows the account_email_sent toast
        // and UserEventBase shows the account_deleted_error toast.
        when (event) {
            is UserEvent.BirthdateChanged -> showBirthday(event)
            is UserEvent.Error -> showEmailSent()
            is UserEvent.NameChanged -> showErrorMessage(event)
            is UserEvent.UserEventBase -> showDeleteError()
            is UserEvent.UserLoaded -> renderProfile(event.user)
            is UserEvent.OpenUserSettings -> openExternalLink(event)
            is UserEvent.UserDeleteRequestSent -> showLogoutMessage()
        }
    }

    /**
     * Joins the two names with a space. When both names are blank, for example "" and "", the
     * result " " is blank, so takeIf gives null and the name row is hidden. A name_changed toast
     * follows.
     */
    private fun showErrorMessage(event: UserEvent.NameChanged) {
        val fullName = "${event.firstName} ${event.lastName}".takeIf { it.isNotBlank() }
        binding.textSeven.setTextOrHide(fullName)
        CitiesToast.makeText(this, getString(R.string.name_changed), 1, CitiesToast.DEFAULT, false).show()
    }

    /**
     * Bound to dividerThree and sends only EmailClicked. The screen reacts only through whatever
     * events come back.
     */
    private fun onChangeName() {
        viewModel.send(UserAction.EmailClicked)
    }

    private fun onChangePassword() {
        viewModel.send(UserAction.PhoneNumberClicked)
    }

    /**
     * With a null digest nothing is opened. Otherwise the AccountSettings link is built for the
     * current environment using the digest's value.
     */
    private fun openExternalLink(event: UserEvent.OpenUserSettings) {
        event.digest?.let { digest ->
            IntentLauncher.openUrl(this, CitiesApplication.instance.environment.buildUrl(WebLink.AccountSettings, digest.value))
        }
    }

    private fun showDeleteError() {
        CitiesToast.makeText(this, getString(R.string.account_deleted_error), 1, CitiesToast.DEFAULT, false).show()
    }

    /**
     * Also hides the loader because UserLoaded events call this outside the state collector. The
     * row's visibility is set after formatting, so a null birth date hides the row.
     */
    private fun renderProfile(user: User) {
        loadingAnimator.hide()
        binding.textSeven.setTextOrHide(user.fullName)
        user.birthDate?.let {
            binding.tvBirthday.setTextOrHide(DateFormats.numericDateLegacy.format(it))
        }
        binding.tvBirthday.setVisibleIf(user.birthDate != null)

        binding.textFour.setTextOrHide(user.email)
        val shouldShowEmailVerify = user.email?.isNotBlank() == true && user.primaryEmailVerifiedAt == null
        binding.tvEmailNotVerified.setVisibleIf(shouldShowEmailVerify)

        binding.textEleven.setTextOrHide(user.phoneNumber?.displayFormat)

        binding.contentLayout.setVisible()

    }

    private fun showLogoutMessage() {
        CitiesToast.makeText(this, getString(R.string.account_deletion_infos), 1, CitiesToast.DEFAULT, false).show()
    }

    override fun createContentView(): View {
        binding = ScreenContentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A null user opens the name dialog with null first and last names, and the date picker with
     * no date.
     */
    override fun setupListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.dividerFour.setOnClickListener {
            val user = viewModel.state.user
            ChangeNameFragment.show(
                this,
                user?.firstname,
                user?.lastname,
            )
        }
        binding.dividerOne.setOnClickListener {
            val user = viewModel.state.user
            BirthDatePickerFragment.show(this, user?.birthDate)
        }
        binding.dividerThree.setOnClickListener {
            onChangeName()
        }
        binding.dividerSix.setOnClickListener {
            onChangePassword()
        }
        binding.dividerFive.setOnClickListener {
            ChangePasswordFragment.show(this, viewModel.state.hasPassword)
        }

        binding.dividerTwo.setOnClickListener {
            // Request code 10 lets onDialogResult recognise the confirmation of this dialog.
            val dialog = ProceedFragment.DialogData(
                DELETE_USER_DIALOG_REQUEST_CODE,
                TextHolder(R.string.account_deleting_confirm),
                TextHolder(R.string.account_deletion_explication),
                TextHolder(R.string.account_deletion),
                TextHolder(R.string.cancel),
            )
            ProceedFragment.show(this, dialog)
        }
    }

    /**
     * Content stays gone until renderProfile first runs. Each clickable row gets its own ripple
     * drawable.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.title = TextHolder(R.string.generic_error_label_my_account)

        loadingAnimator.attach(binding.root)
        binding.contentLayout.setGone()
        binding.dividerFour.background = themeColors.createRippleDrawable()
        binding.dividerOne.background = themeColors.createRippleDrawable()
        binding.dividerThree.background = themeColors.createRippleDrawable()
        binding.dividerSix.background = themeColors.createRippleDrawable()
        binding.dividerFive.background = themeColors.createRippleDrawable()
        binding.dividerTwo.background = themeColors.createRippleDrawable()

    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on start. The
            // two child launches let both flows collect at once, because a single collect suspends
            // and would block the other.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.stateFlow.collect(stateCollector)
                }
                launch {
                    viewModel.eventFlow.collect(eventCollector)
                }
            }
        }
    }

    override fun onNameSubmitted(firstName: String, lastName: String) {
        viewModel.send(UserAction.ChangeName(firstName, lastName))
    }

    /**
     * A null date means the user cleared it, so RemoveBirthdate is sent instead.
     */
    override fun onDateSelected(date: LocalDate?) {
        if (date != null) {
            viewModel.send(UserAction.ChangeBirthdate(date))
        } else {
            viewModel.send(UserAction.RemoveBirthdate)
        }
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectMyAccount(this)
    }

    /**
     * super runs first. Only DELETE_USER_DIALOG_REQUEST_CODE sends DeleteUser, and other codes do
     * nothing here.
     */
    override fun onDialogResult(dialog: DialogFragment, requestCode: Int) {
        super.onDialogResult(dialog, requestCode)
        if (requestCode == DELETE_USER_DIALOG_REQUEST_CODE) {
            viewModel.send(UserAction.DeleteUser)
        }
    }

    private fun showBirthday(event: UserEvent.BirthdateChanged) {
        // A null date passes null to setTextOrHide, which hides the birthday row.
        binding.tvBirthday.setTextOrHide(event.date?.let { DateFormats.numericDateLegacy.format(it) })
        CitiesToast.makeText(this, getString(R.string.birthday_launch_info_changed), 1, CitiesToast.DEFAULT, false).show()
    }

    private fun showEmailSent() {
        // Uses the ERROR toast style, while the other toasts here use DEFAULT.
        CitiesToast.makeText(this, getString(R.string.account_email_sent), 1, CitiesToast.ERROR, false).show()
    }

}
