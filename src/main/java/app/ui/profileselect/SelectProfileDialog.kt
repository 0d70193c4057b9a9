/*
 * A fragment that lists pages so the user can pick one. The chosen page id goes to a
 * SelectProfileListener taken from the parent fragment or the host activity. The companion
 * functions pack the list, title and subtitle into arguments. They show the dialog under the tag
 * "select_profile", and only when no fragment with that tag is found. readArguments turns the
 * parcels into PageEntry items, using the injected imageMapper for images. setupList then passes
 * these items to the adapter, and bindHeader fills in the title and subtitle. The adapter calls
 * back into onPageSelected, which hands the id on and dismisses the dialog.
 */
package app.ui.profileselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.album.mapper.ItemDataMapper
import app.either.getOrNull
import app.extensions.getParcelableArrayListCompat
import app.extensions.getParcelableCompat
import app.page.PageEntry
import app.page.SelectPageParcel
import app.pagepost.ui.BaseFragment
import app.pages.validation.ProfileListenerHost
import app.pages.validation.SelectProfileListener
import adapters.VhuAdapter
import app.ui.binding.RoundedListBinding2
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class SelectProfileDialog : BaseFragment(), SelectProfileListener {

    companion object {

        fun newInstance(
            list: List<SelectPageParcel>,
            title: TextHolder,
            subtitle: TextHolder?
        ): SelectProfileDialog {
            return SelectProfileDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type.
                    putParcelableArrayList("list_item", ArrayList(list))
                    putParcelable("title", title)
                    putParcelable("subtitle", subtitle)
                }
            }
        }

        fun showInFragment(
            fragment: Fragment,
            items: List<SelectPageParcel>,
            title: TextHolder,
            subtitle: TextHolder?
        ) {
            // Does nothing if a fragment tagged "select_profile" is already in the child fragment
            // manager. This avoids stacking two dialogs.
            if (fragment.childFragmentManager.findFragmentByTag("select_profile") == null) {
                fragment.childFragmentManager.beginTransaction().run {
                    // The transaction goes on the back stack, so Back pops it. show commits it
                    // with the given tag.
                    addToBackStack(null)
                    newInstance(items, title, subtitle).show(this, "select_profile")
                }
            }
        }

        /**
         * Forwards to showInActivity with the same default title and subtitle.
         */
        fun show(
            activity: FragmentActivity,
            items: List<SelectPageParcel>,
            title: TextHolder = TextHolder(R.string.dialog_select_page_hint),
            subtitle: TextHolder? = null
        ) = showInActivity(activity, items, title, subtitle)

        fun showInActivity(
            activity: FragmentActivity,
            items: List<SelectPageParcel>,
            title: TextHolder = TextHolder(R.string.dialog_select_page_hint),
            subtitle: TextHolder? = null
        ) {
            if (activity.supportFragmentManager.findFragmentByTag("select_profile") == null) {
                activity.supportFragmentManager.beginTransaction().run {
                    addToBackStack(null)
                    newInstance(items, title, subtitle).show(this, "select_profile")
                }
            }
        }
    }

    /**
     * Must be injected before readArguments runs, because that method maps page images through it.
     * Using it earlier throws, since it is lateinit.
     */
    lateinit var imageMapper: ItemDataMapper

    lateinit var binding: RoundedListBinding2

    /**
     * Set in readArguments and read in setupList.
     */
    private lateinit var pages: List<PageEntry>
    private lateinit var title: TextHolder
    private var subtitle: TextHolder? = null
    private var listener: SelectProfileListener? = null
    private var lifecycleComponent: ViewModel? = null

    /**
     * The adapter reports a tapped page through callback, which ends up in onPageSelected here.
     */
    private val adapter = VhuAdapter().apply { callback = this@SelectProfileDialog }

    override val viewModel: ViewModel? get() = lifecycleComponent
    override fun readArguments(args: Bundle?): Boolean {
        if (args == null) return false
        // A missing title or list makes readArguments return false. A missing subtitle is allowed
        // and stays null.
        title = args.getParcelableCompat("title", TextHolder::class.java) ?: return false
        subtitle = args.getParcelableCompat("subtitle", TextHolder::class.java)
        pages = (args.getParcelableArrayListCompat("list_item", SelectPageParcel::class.java)
            ?: return false).map {
            // If an image fails to map, getOrNull leaves that entry without an image, and the rest
            // of the list is kept.
            PageEntry(it.pageId, it.pageName,
                it.pageImage?.let { i -> imageMapper.toData(i).getOrNull() })
        }
        return true
    }

    override fun setupListeners() {
        with(binding) {
            // Tapping the title closes the dialog without choosing a page.
            titleView.setOnClickListener { dismissOnClick() }
        }
    }

    override fun setupList(args: Bundle?) {
        val llm = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter
        adapter.updateItems(pages)
    }

    override fun bindHeader(args: Bundle?) {
        with(binding) {
            detailView.setText(title)
            subtitleView.setTextOrHide(subtitle)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When nested, the host is looked for on parentFragment, otherwise on the activity
        // context. If neither implements ProfileListenerHost, listener stays null and a selection
        // only dismisses the dialog.
        listener = if (parentFragment != null) {
            (parentFragment as? ProfileListenerHost)?.getSelectProfileListener()
        } else {
            (context as? ProfileListenerHost)?.getSelectProfileListener()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment framework attaches the returned root
        // itself.
        binding = RoundedListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectSelectProfile(this)
    }

    override fun onPageSelected(pageId: String) {
        // The listener is told before dismiss, while the dialog is still attached.
        listener?.onPageSelected(pageId)
        dismiss()
    }

    private fun dismissOnClick() {
        dismiss()
    }
}
