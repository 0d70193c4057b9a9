/*
 * Inflates a RoundedTitleBinding layout and offers companion helpers that open or close one
 * instance of this fragment under the "post_created" tag. The show and dismiss helpers choose a
 * fragment manager by caller type. A Fragment caller uses its childFragmentManager and a
 * FragmentActivity caller uses its supportFragmentManager. Any other caller type is ignored
 * without error. Showing first looks the tag up, so calling it again while an instance is
 * registered does nothing. Dependencies are injected from the application component through
 * injectPostCreated.
 */
package lanrorix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import com.evtevan.cities.CitiesApplication
import app.ui.binding.RoundedTitleBinding

class PostCreatedFragment : BaseFragment() {

    private var lifecycleOwner: ViewModel? = null
    override val viewModel: ViewModel? get() = lifecycleOwner

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RoundedTitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager attaches the returned root itself,
        // and attaching here as well would add the view twice.
        binding = RoundedTitleBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.getAppComponent().injectPostCreated(this)
    }

    companion object {
        fun show(caller: Any) {
            // Fragment and FragmentActivity are unrelated types, so at most one branch matches,
            // and a caller of any other type falls through with no effect.
            when (caller) {
                is Fragment -> showFromFragment(caller)
                is FragmentActivity -> showFromActivity(caller)
            }
        }

        fun showFromFragment(caller: Fragment) {
            val tag = "post_created"
            // This tag check stops a second copy from stacking on top when show is called twice,
            // for example by a quick double tap.
            if (caller.childFragmentManager.findFragmentByTag(tag) == null) {
                val transaction = caller.childFragmentManager.beginTransaction()
                // Putting the transaction on the back stack means a back press pops it and removes
                // this fragment.
                transaction.addToBackStack(null)
                newInstance().show(transaction, tag)
            }
        }

        fun showFromActivity(caller: FragmentActivity) {
            val tag = "post_created"
            if (caller.supportFragmentManager.findFragmentByTag(tag) == null) {
                val transaction = caller.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance().show(transaction, tag)
            }
        }

        fun dismiss(caller: Any) {
            when (caller) {
                is Fragment -> dismissFromFragment(caller)
                is FragmentActivity -> dismissFromActivity(caller)
            }
        }

        fun dismissFromFragment(caller: Fragment) {
            caller.childFragmentManager.findFragmentByTag("post_created")?.let {
                // The type check leaves alone any other fragment that happens to be registered
                // under the same tag.
                if (it is PostCreatedFragment) {
                    it.dismiss()
                }
            }
        }

        fun dismissFromActivity(caller: FragmentActivity) {
            caller.supportFragmentManager.findFragmentByTag("post_created")?.let {
                if (it is PostCreatedFragment) {
                    it.dismiss()
                }
            }
        }


        fun newInstance(): PostCreatedFragment {
            val fragment = PostCreatedFragment()
            val args = Bundle()
            // The arguments bundle is empty but not null, so code that reads arguments gets an
            // empty bundle.
            fragment.arguments = args
            return fragment
        }

    }


}
