package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.injection2.ViewModelFactory
import app.request.JsonObjectBody
import app.ui.SingleEventLiveData
import app.ui2.Resource
import app.bonusworld.BonusWorldInteractor

/**
 * The scanner's requests: a scanned receipt code (EFSTA), a cash-register QR code or a generated QR
 * link is sent as a transaction and answers in [scanResult] with the points collected; a bonus card
 * stamp link answers in [efstaResult] with the stamped cards.
 */
class ScanViewModel(
    private val bonusWorldRepository: BonusWorldInteractor
) : ViewModel() {

    val scanResult = SingleEventLiveData<Resource<out Any?>>()

    val efstaResult = SingleEventLiveData<Resource<out Any?>>()

    fun scanEfsta(efsta: String) = bonusWorldRepository.addStamp(scanResult, efsta)

    fun scanQrCode(qrCode: String) = bonusWorldRepository.addCode(scanResult, qrCode)

    fun scanGeneratedQr(url: String) = bonusWorldRepository.addCoupon(scanResult, url)

    fun addStamp(url: String, params: JsonObjectBody) = bonusWorldRepository.fetchCards(efstaResult, url, params)

    class ScanViewModelFactory(private val bonusWorldRepository: BonusWorldInteractor) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): ScanViewModel = ScanViewModel(bonusWorldRepository)
    }
}
