package app.welbetor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.eltetra.ItemSpec
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment
import app.preferences.AppPreferences
import app.ui.ErrorAndLoadingHelper
import loading.ScreenLoadingAnimator
import nfc.NfcHelper
import users.UserRepository
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_list.ui.screens.CouponListActivity
import com.evtevan.cities.features.bonus_world._features.filtering.ui.screens.WelbeTorFilteringActivity
import com.evtevan.cities.features.bonus_world._features.nfc.ui.screens.NfcActivity
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanActivity
import com.evtevan.cities.features.bonus_world._features.wallet.ui.screens.WalletActivity

/**
 * The bonus world tab of the main screen: it leads to the bonus cards, coupons, wallet, code and
 * NFC scanning, and the choice of businesses shown.
 */
class WelbeTorHomeFragment : BaseFragment() {

    lateinit var errorHelper: ErrorAndLoadingHelper

    lateinit var imageLoader: ImageLoader

    lateinit var nfcHelper: NfcHelper

    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    lateinit var sharedPreferences: AppPreferences

    lateinit var userRepository: UserRepository

    lateinit var viewModelFactory: ItemSpec.ViewModelFactory

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectWelbeTorHomeFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welbetor_home, container, false)

    override fun setupListeners() {
        val view = requireView()
        view.findViewById<View>(R.id.rowBonusCards).setOnClickListener { SeldeNexListActivity.start(it.context) }
        view.findViewById<View>(R.id.rowCoupons).setOnClickListener { CouponListActivity.launch(it.context) }
        view.findViewById<View>(R.id.rowWallet).setOnClickListener { WalletActivity.start(it.context) }
        view.findViewById<View>(R.id.rowScan).setOnClickListener { ScanActivity.start(it.context) }
        view.findViewById<View>(R.id.rowNfc).setOnClickListener { NfcActivity.start(it.context) }
        view.findViewById<View>(R.id.rowFilter).setOnClickListener { WelbeTorFilteringActivity.start(it.context) }
    }
}
