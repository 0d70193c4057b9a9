/*
 * Shows a dialog asking the user to confirm or decline a relation between an initiator and a
 * receiver, using names passed in its arguments. The companion builds the argument bundle and
 * shows the dialog once per fragment manager. Lifecycle hooks then restore the two names, draw a
 * skeleton loader and a bolded description, and start collecting the view model's state and
 * events. Each loaded, accepted, declined or expired event comes back through eventObserver, which
 * either fills and reveals the card, switches to the expired layout, or dismisses the dialog. The
 * user's confirm and decline taps go to the view model as actions, and their results return only
 * as events.
 */
package com.evtevan.v2.features.notifications.ui.screens

import android.os.Bundle
import kotlinx.coroutines.flow.distinctUntilChanged
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.findRange
import app.extensions.setGone
import app.extensions.setSpanIfValid
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import loading.ScreenLoadingAnimator
import app.loading.SkeletonConfig
import app.pages.EntityType
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.wrapWithRestoreFlow
import notifications.PreviewItem
import app.relations4.RelationAction
import app.relations4.RelationEvent
import app.relations4.RelationRequestUiState
import app.relations4.RelationsViewModel
import app.span.BoldSpan
import app.ui.binding.DetailScreenBinding
import app.ui.images.loadImageV2
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import graphics.utils.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationSettingsFragment2 : BaseFragment() {

    companion object {
        /**
         * Stores all six values under the keys below; ids and names as strings, entity types as
         * serializable values.
         */
        fun newInstance(
            initiatorId: String,
            initiatorName: String,
            initiatorType: EntityType,
            receiverId: String,
            receiverName: String,
            receiverType: EntityType,
        ) = NotificationSettingsFragment2().apply {
            arguments = Bundle().apply {
                putString(AC.INITIATOR_ID, initiatorId)
                putString(AC.INITIATOR_NAME, initiatorName)
                putSerializable(AC.INITIATOR_TYPE, initiatorType)
                putString(AC.RECEIVER_ID, receiverId)
                putString(AC.RECEIVER_NAME, receiverName)
                putSerializable(AC.RECEIVER_TYPE, receiverType)
            }
        }

        fun showIn(
            activity: FragmentActivity,
            initiatorId: String,
            initiatorName: String,
            initiatorType: EntityType,
            receiverId: String,
            receiverName: String,
            receiverType: EntityType,
        ) {
            // The tag lookup means a second call while a dialog with this tag is still attached
            // does nothing, so repeated taps cannot stack dialogs.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                ft.addToBackStack(null)
                newInstance(
                    initiatorId,
                    initiatorName,
                    initiatorType,
                    receiverId,
                    receiverName,
                    receiverType,
                ).show(ft, TAG)
            }
        }

        /** The relation request dialog under the names the notification centre gives its sides. */
        fun showIn(
            fm: app.pagepost.ui.CitiesBaseActivity,
            requesterId: String,
            requesterName: String,
            requesterType: EntityType,
            relativeId: String,
            relativeName: String,
            relativeType: EntityType,
        ) = showIn(
            activity = fm,
            initiatorId = requesterId,
            initiatorName = requesterName,
            initiatorType = requesterType,
            receiverId = relativeId,
            receiverName = relativeName,
            receiverType = relativeType,
        )

        /**
         * Shared by the lookup in showIn and the show call, so both must keep the same value.
         */
        private const val TAG = "notification_settings"

        private object AC {
            const val INITIATOR_ID = "initiator_id"
            const val INITIATOR_NAME = "initiator_name"
            const val INITIATOR_TYPE = "initiator_type"
            const val RECEIVER_ID = "receiver_id"
            const val RECEIVER_NAME = "receiver_name"
            const val RECEIVER_TYPE = "receiver_type"
        }
    }

    /**
     * Read lazily by the viewModels delegate, so injectDependencies has to run before viewModel is
     * first touched, or this lateinit throws.
     */
    @Inject lateinit var factory: RelationsViewModel.Factory
    @Inject lateinit var loadingAnimator: ScreenLoadingAnimator

    /**
     * Assigned in onCreateView; bindListeners, setupViews and the observers all read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailScreenBinding

    override val viewModel: RelationsViewModel by viewModels { SaveStateFactory(factory) }

    private lateinit var initiatorName: String
    private lateinit var receiverName: String

    /**
     * Only the two names are read back. A bundle missing either name yields false; for example, a
     * bundle with an initiator name but no receiver name assigns initiatorName, then returns false
     * at the next line.
     */
    override fun restoreArguments(bundle: Bundle?): Boolean {
        initiatorName = bundle?.getString(AC.INITIATOR_NAME) ?: return false
        receiverName = bundle.getString(AC.RECEIVER_NAME) ?: return false
        return true
    }

    /**
     * textDetail1 confirms, textDetail2 declines and textDetail4 closes; the first two only send
     * actions, and the dialog waits for the matching event before anything changes on screen.
     */
    override fun bindListeners() {
        binding.run {
            textDetail1.setOnClickListener { sendConfirm() }

            textDetail2.setOnClickListener { sendCancel() }

            textDetail4.setOnClickListener { dismissScreen() }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The skeleton uses the notification skeleton layout with 32dp left and right margins and
        // no top or bottom margin, converted to pixels by dpToPx.
        loadingAnimator.attach(
            binding.detailInfoLayout,
            SkeletonConfig.Builder()
                .maskItem(R.layout.item_notification_skeleton)
                .margins(intArrayOf(32.dpToPx, 0, 32.dpToPx, 0))
                .build()
        )

        loadingAnimator.startLoadingWithShimmerIfEmpty()

        // Everything that depends on loaded entities starts hidden; bindAvailableEvent or
        // showExpiredState reveals the right subset later.
        binding.apply {
            detailPhotoAndLabel.setGone()
            textDetail1.setGone()
            textDetail2.setGone()
            textDetail3.setGone()
            textDetail4.setGone()
        }

        // The format arguments are receiverName first and initiatorName second, so the string
        // resource decides where each name sits in the sentence.
        val message = getString(R.string.notification_board, receiverName, initiatorName)

        val spannableString = SpannableString(message)

        // Each bold span covers the range findRange returns for that name within the already
        // formatted message, so the spans follow the names wherever the resource places them.
        spannableString.setSpanIfValid(
            BoldSpan(),
            message.findRange(initiatorName),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpanIfValid(
            BoldSpan(),
            message.findRange(receiverName),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.textDescription.setText(spannableString, TextView.BufferType.SPANNABLE)

        // Placeholder text from the arguments, so the header is readable while loading;
        // bindAvailableEvent replaces both with the loaded titles.
        binding.textTitle.text = initiatorName
        binding.textSubtitle.text = receiverName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeFlows() {
        // The two collectors run in parallel child coroutines of lifecycleScope, so a slow state
        // emission does not hold back events.
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED, and distinctUntilChanged drops
            // repeated equal states before they reach stateObserver.
            launch {
                (viewModel.uiState
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@NotificationSettingsFragment2)
                    .collect(stateObserver)
            }

            // Collection of actions is cancelled when the lifecycle drops below STARTED and
            // restarted each time it reaches STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel
                        .actions
                        .collect(eventObserver)
                }
            }
        }
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNotificationSettingsFragment2(this)
    }

    /**
     * Logs each event with its class name, then routes it; accepted and declined requests both end
     * in dismiss.
     */
    private val eventObserver = FlowCollector<RelationEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )

        when (event) {
            is RelationEvent.EntitiesLoaded -> bindAvailableEvent(event)
            is RelationEvent.RelationRequestAccepted -> handleCancelEvent(event)
            is RelationEvent.RelationRequestDeclined -> handleCompleteEvent(event)
            is RelationEvent.RelationRequestExpired -> showExpiredState(event)
        }
    }

    /**
     * The initiator fills the large photo, the title and textDetail5, and the receiver fills the
     * small photo, the subtitle and textDetail6. A city shows a fixed type label, while a page
     * shows its own subtitle.
     */
    private fun bindAvailableEvent(event: RelationEvent.EntitiesLoaded) {
        when (val initiator = event.initiator) {
            is PreviewItem.City -> {
                binding.detailPhotoL.loadImageV2(initiator.image)
                binding.textTitle.text = initiator.title
                binding.textDetail5.setText(R.string.notification_board_type_city)
            }
            is PreviewItem.Page -> {
                binding.detailPhotoL.loadImageV2(initiator.image)
                binding.textTitle.text = initiator.title
                binding.textDetail5.text = initiator.subtitle
            }
        }
        when (val receiver = event.receiver) {
            is PreviewItem.City -> {
                binding.detailPhotoS.loadImageV2(receiver.image)
                binding.textSubtitle.text = receiver.title
                binding.textDetail6.setText(R.string.notification_board_type_city)
            }
            is PreviewItem.Page -> {
                binding.detailPhotoS.loadImageV2(receiver.image)
                binding.textSubtitle.text = receiver.title
                binding.textDetail6.text = receiver.subtitle
            }
        }
        // The loader stops only after both previews are bound, so the card is never shown half
        // filled.
        loadingAnimator.finishLoading()

        // Reveals the card with confirm and decline, and keeps the expired message and close
        // button hidden.
        binding.apply {
            detailPhotoAndLabel.setVisible()
            textDetail1.setVisible()
            textDetail2.setVisible()
            textDetail3.setGone()
            textDetail4.setGone()
        }
    }

    /**
     * The mirror of the loaded layout: the card and both actions are hidden, and textDetail3 is
     * shown together with the textDetail4 close button, which is then the only way out besides
     * back.
     */
    private fun showExpiredState(event: RelationEvent.RelationRequestExpired) {
        loadingAnimator.finishLoading()

        binding.apply {
            detailPhotoAndLabel.setGone()
            textDetail1.setGone()
            textDetail2.setGone()
            textDetail3.setVisible()
            textDetail4.setVisible()
        }
    }

    private fun sendCancel() {
        viewModel.onUserAction(RelationAction.DeleteRelation)
    }

    private fun sendConfirm() {
        viewModel.onUserAction(RelationAction.RelateTo)
    }

    private fun dismissScreen() {
        dismiss()
    }

    private fun handleCancelEvent(event: RelationEvent.RelationRequestAccepted) {
        dismiss()
    }

    private fun handleCompleteEvent(event: RelationEvent.RelationRequestDeclined) {
        dismiss()
    }

    /**
     * Its emit only logs each state; nothing is drawn from it, and layout changes come from events
     * alone.
     */
    private object StateChangeLogger : FlowCollector<RelationRequestUiState> {
        override suspend fun emit(value: RelationRequestUiState) {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )
        }
    }

    private val stateObserver: FlowCollector<RelationRequestUiState> = StateChangeLogger
}
