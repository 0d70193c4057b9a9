/*
 * Shows a page's photo, name and categories in a dialog and forwards previous and next taps to a
 * DialogResultCallback. restoreItem rebuilds the PageV2 from a PageParcel stored under "item", and
 * bindData needs that page to have been set. The callback is held in listener. It is set through
 * the ResultHolder methods or resolved in onRetry from the parent fragment or host context; while
 * it is null, taps do nothing.
 */
package notification.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.category.PageV2
import app.category2.PageParcel
import app.category3.CategoryFormatter
import dialogs.DialogResultCallback
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.either.getOrNull
import app.mapper5.ItemMapper
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.ui.binding.DetailScrollBinding2
import app.ui.images.loadImageV2
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject
import kotlin.reflect.cast

class PageDetailFragment : BaseFragment(), ResultHolder<DialogResultCallback> {

    companion object {
        /**
         * Opens only when no fragment with this tag exists in the activity's support manager; the
         * transaction is added to the back stack.
         */
        fun showIn(activity: FragmentActivity, page: PageParcel) {
            val fragmentTag = "notification_settings"
            if (activity.supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance(page).show(transaction, fragmentTag)
            }
        }

        /**
         * Stores the parcel under "item", the key restoreItem reads.
         */
        fun newInstance(page: PageParcel): PageDetailFragment {
            val fragment = PageDetailFragment()
            val args = Bundle()
            args.putParcelable("item", page)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var pageDomainParcelMapper: ItemMapper

    lateinit var binding: DetailScrollBinding2

    private lateinit var page: PageV2

    private var listener: DialogResultCallback? = null

    override fun getResult(): DialogResultCallback? = listener

    override fun setResult(result: DialogResultCallback?) {
        listener = result
    }

    private fun onPreviousClick(view: View) {
        requestPrevious()
    }

    private fun onNextClick(view: View) {
        requestNext()
    }

    /**
     * Passes this fragment and the fixed value 13; nothing is sent while listener is null.
     */
    private fun requestNext() {
        listener?.onNextRequested(
            this,
            13
        )
    }

    private fun requestPrevious() {
        listener?.onPreviousRequested(
            this,
            13
        )
    }

    /**
     * No view model backs this screen.
     */
    override val viewModel: ViewModel? = null

    /**
     * Returns true only when the bundle holds an "item" parcel that the mapper converts. A missing
     * parcel or a failed mapping returns false and leaves page unset.
     */
    override fun restoreItem(savedInstanceState: Bundle?): Boolean {
        savedInstanceState?.getParcelableCompat("item", PageParcel::class.java)?.also {
            page = pageDomainParcelMapper.toApi(it).getOrNull() ?: return false

            return true
        }

        return false
    }

    // Resolves the result callback from the parent fragment, or from the host context when there is none.
    override fun onRetry() {
        // A cast failure is swallowed and leaves resolved null, so the check below turns a host of
        // the wrong type into an IllegalArgumentException naming the parent class.
        var resolved: Any? = null
        try {
            resolved = if (parentFragment != null) {
                DialogResultCallback::class.cast(parentFragment)
            } else {
                DialogResultCallback::class.cast(context)
            }
        } catch (e: Exception) {
        }
        listener = resolved as DialogResultCallback?
        if (listener == null) {
            throw IllegalArgumentException(
                "${getParentClassName(this)} must implement ${DialogResultCallback::class.java}"
            )
        }
    }

    override fun setupListeners() {
        // subtitle steps back and title steps forward.
        binding.subtitle.setOnClickListener(this::onPreviousClick)
        binding.title.setOnClickListener(this::onNextClick)
    }

    /**
     * Requires page to have been set by restoreItem. No photo is loaded when
     * profileImages is empty.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        page.profileImages.firstOrNull()?.let { binding.photo.loadImageV2(it) }
        binding.note.setText(page.name)
        binding.caption.setTextOrHide(CategoryFormatter.formatCategories(page))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailScrollBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectNotificationSettingsPageDetailFragment(this)
    }

    /**
     * Cancelling clears the stored result through ResultClearer.
     */
    override fun onCancel2() {
        ResultClearer.clearResult(this)
    }

}
