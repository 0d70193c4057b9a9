/*
 * Hosts a step-by-step flow that writes a bonus card's NFC data onto a physical tag. The flow
 * starts on NfcSelectFragment, and each reset() call moves it forward, first to
 * NfcStampCountFragment and then to the NfcScanInstructionFragment dialog. While the activity is
 * resumed, foreground dispatch sends tag scans back to this same activity through onNewIntent. A
 * scan is acted on only while the scan dialog is visible, and it is written using the card info
 * supplied through setListener. The flow ends with a success dialog or a failure message, and
 * setActive closes the activity with a result.
 */
package com.evtevan.cities.features.bonus_world._features.nfc.ui.screens

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import app.pagepost.ui.CitiesBaseActivity
import app.bonus.BonusCardItem
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.FrameToolbarBinding
import app.extensions.getParcelableCompat
import app.extensions.getParcelableExtraCompat
import scan.ui.BaseDelegatingFragment
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import app.loyalty.BonusCardCodeNfc
import nfc.NfcHelper
import org.json.JSONObject
import result.ResultLauncher
import app.session.SessionController
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import bonus.viewmodel.BonusHubViewModel

class AddNfcActivity : CitiesBaseActivity(), SessionController {

    /**
     * Assigned in createContentView, and showFragment reads binding.frameLayout, so
     * createContentView must have run before any fragment is shown.
     */
    private lateinit var binding: FrameToolbarBinding

    @Inject
    lateinit var dependencyFactory: ImageLoader

    @Inject
    lateinit var viewModelFactory: BonusHubViewModel.ViewModelFactory

    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var nfcHelper: NfcHelper
    /**
     * Built once in onCreate and handed to foreground dispatch in onResume; because it targets
     * this activity with single-top, a scanned tag is delivered to onNewIntent instead of starting
     * a new instance.
     */
    private lateinit var nfcPendingIntent: PendingIntent
    override val viewModel: BonusHubViewModel by viewModels(factoryProducer = { SaveStateFactory(viewModelFactory) })

    /**
     * Set through attach from the restored "parcelable" extra and read back through getSession
     * when a tag is handled.
     */
    private var bonusCard: BonusCardItem? = null
    /**
     * Only the meLiveData observer sets this, and only for administrators or super administrators.
     */
    private var needsRefresh: Boolean = false

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectAddNfc(this)
    }

    /**
     * Closes the scan and success dialogs by their tags before stopping; the state-loss variant
     * avoids the exception a normal dismiss throws after state has been saved.
     */
    override fun onStop() {
        (supportFragmentManager.findFragmentByTag("nfc_scan") as? NfcScanInstructionFragment)?.dismissAllowingStateLoss()
        (supportFragmentManager.findFragmentByTag("nfc_connection_success") as? BonusNfcFragment)?.dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Enabled here and disabled in onPause, so tags reach nfcPendingIntent only while this
        // activity is in the foreground.
        nfcHelper.enableForegroundDispatch(this, nfcPendingIntent, null, null)

        viewModel.refresh()
    }

    override fun onPause() {
        nfcHelper.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun createContentView(): View {
        binding = FrameToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
    }

    override fun observeViewModel() {
        // A result that errorHelper handles ends the callback, and so does a device without NFC;
        // otherwise an admin profile sets needsRefresh.
        viewModel.meLiveData.observe(this) { bookmarksProfileState ->
            val errorHelper = errorHelper

            if (errorHelper.handleDialogResult(bookmarksProfileState, this, null)) {
                return@observe
            } else if (!nfcHelper.isNfcAvailable()) {
                return@observe
            }

            if (bookmarksProfileState.data.isAdministrator() ||
                bookmarksProfileState.data.isSuperAdministrator()
            ) {
                needsRefresh = true
            }
        }
    }

    override fun onReady() {
    }

    override fun onFragmentEvent(fragment: DialogFragment, eventType: Int) {
        super.onFragmentEvent(fragment, eventType)

        // Event type 8 from any dialog fragment finishes the activity with RESULT_OK through
        // setActive(true).
        if (eventType == 8) {
            setActive(true)

        }
    }

    /**
     * Moves the flow one step forward based on which fragment is visible. Example: with
     * "nfc_select" visible, the stamp-count step is pushed onto the back stack; with
     * "nfc_stamp_count" visible, the scan dialog opens; with neither visible, nothing happens.
     */
    override fun reset() {
        val selectFragment = supportFragmentManager.findFragmentByTag("nfc_select")
        if (selectFragment?.isVisible == true) {
            showFragment(NfcStampCountFragment.newInstance(), true)
            return
        }

        val countFragment = supportFragmentManager.findFragmentByTag("nfc_stamp_count")
        if (countFragment?.isVisible == true) {
            NfcScanInstructionFragment.show(this@AddNfcActivity)
        }
    }

    override fun setActive(active: Boolean) {
        // The result Intent carries no extras, so callers learn only OK or cancelled.
        val resultCode = if (active) Activity.RESULT_OK else Activity.RESULT_CANCELED
        setResult(resultCode, Intent())
        finish()
    }

    override fun restoreState(bundle: Bundle?): Boolean {
        // Reads the card from the same "parcelable" key that launch() writes; a null bundle or a
        // missing extra attaches null, and the method returns true either way.
        val bonusCard = bundle?.getParcelableCompat<BonusCardItem>("parcelable", BonusCardItem::class.java)
        this.attach(bonusCard)
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val intent = Intent(this, AddNfcActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // From API 31 a PendingIntent must declare its mutability; FLAG_MUTABLE lets the system
        // add the discovered tag's extras to the intent.
        nfcPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, intent, 0)
        }

        // The first step is not added to the back stack, so pressing back from it leaves the
        // activity.
        showFragment(NfcSelectFragment.newInstance(), false)
    }

    override fun onBackPressed() {
        // Pops the pushed steps one at a time before falling back to finishing the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The fragment's itemType serves as both the back-stack name and the fragment tag, which is
     * what the findFragmentByTag lookups elsewhere rely on.
     */
    fun showFragment(fragment: BaseDelegatingFragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(fragment.itemType)
        }
        transaction.replace(binding.frameLayout.id, fragment, fragment.itemType)
        transaction.commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val tag = getParcelableExtraCompat<Tag>(intent, NfcAdapter.EXTRA_TAG, Tag::class.java)

        if (tag != null) {
            val scanInstructionFragment = supportFragmentManager
                .findFragmentByTag("nfc_scan") as? NfcScanInstructionFragment

            // Scans that arrive before the scan dialog is showing are ignored.
            if (scanInstructionFragment?.isVisible == true) {
                scanInstructionFragment.dismiss()
                handleNfcTag(tag)
            }
        }
    }

    /**
     * The success dialog appears only when a message could be built, the write succeeded, and both
     * the session card and the card info exist; every other case falls through to the failure
     * dialog. Posting to the main looper defers the dialog until the current intent handling
     * returns.
     */
    private fun handleNfcTag(tag: Tag) {
        val nfcMessage = createNdefMessage()
        if (nfcMessage != null) {
            val writeSuccessful = nfcHelper.writeTag(tag, nfcMessage)

            val bonusCard = session?.bonusCard
            if (bonusCard != null) {
                val cardInfo = nfcCardInfo
                if (cardInfo != null && writeSuccessful) {
                    Handler(Looper.getMainLooper()).post {
                        BonusNfcFragment.showDialog(this, bonusCard, cardInfo)
                    }
                    return
                }
            }
        }

        AndroidUtils.showMessageDialog(this, getString(R.string.nfc_write_failed))
    }

    /**
     * Supplied through setListener; while it is null, createNdefMessage returns null and any scan
     * reports a write failure.
     */
    var nfcCardInfo: BonusCardCodeNfc? = null
        private set

    override fun attach(item: BonusCardItem?) {
        bonusCard = item
    }

    override fun getSession(): BonusCardItem? = bonusCard

    override fun setListener(card: BonusCardCodeNfc?) {
        nfcCardInfo = card
    }

    /**
     * Produces a JSON MIME record such as {"key":…,"_id":…,"bonuscardid":…}, followed by an
     * Android Application Record that makes a reading Android device open the named app.
     */
    private fun createNdefMessage(): NdefMessage? {
        val cardInfo = nfcCardInfo ?: return null

        val json = JSONObject()
        json.put("key", cardInfo.key)
        json.put("_id", cardInfo.id)
        json.put("bonuscardid", cardInfo.bonusCardId)

        val message = NdefMessage(
            NdefRecord.createMime("application/json", json.toString().toByteArray(Charsets.UTF_8)),
            NdefRecord.createApplicationRecord("com.evtevan.cities")
        )

        return message
    }

    companion object {

        /**
         * Launch NFC card add activity
         *
         * @param context required context
         * @param bonusCard [bonusCard] needed to attach the card to
         * @param launcher If [launcher] is provided, launcher will be launched with an intent,
         * otherwise it will be started using the context.startActivity method.
         */
        fun launchForBonusCard(context: Context, bonusCard: BonusCardItem?, launcher: ResultLauncher?) =
            launch(context, bonusCard, launcher)

        /**
         * Stores the card under the "parcelable" key that restoreState reads. When a launcher is
         * given, the activity's result reaches the caller through it; plain startActivity returns
         * no result.
         */
        fun launch(context: Context, bonusCard: BonusCardItem? = null, launcher: ResultLauncher? = null) {
            val intent = Intent(context, AddNfcActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("parcelable", bonusCard)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
