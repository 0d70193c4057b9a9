/*
 * Shows a small share dialog anchored to a view or, for non-single shares, goes straight to the
 * system share sheet. The companion's show either adds the dialog to the caller's fragment manager
 * under the "share" tag, packing the shareable, admin flag and anchor into its arguments, or
 * builds a plain-text chooser intent. The dialog then reads those arguments in restoreSavedState,
 * finds a NavigationListener on its parent fragment or context in resolveResult, and wires two
 * rows: one hands the mapped shareable to that listener, the other opens the text share, and both
 * dismiss afterwards.
 */
package app.share

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.extensions.getContextOrNull
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.isPointInside
import app.extensions.setVisibleIf
import app.extensions.toPointF
import app.either.getOrNull
import config.DeepLink
import media.MediaShareable
import app.pagepost.ui.BaseFragment
import base.DialogAnchor
import base.PositionedDialogFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder2 as ResultHolder
import databinding.ShareDialogBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import feed.post.NavigationListener
import mapper.StateMapper
import share.Shareable
import ai.ObjectResolver
import javax.inject.Inject

class ShareDialogFragment : PositionedDialogFragment(), ResultHolder<NavigationListener?, Void?> {

    /**
     * lateinit: it is assigned in onCreateView, and every override that touches views reads it, so
     * none of them may run before that.
     */
    lateinit var binding: ShareDialogBinding
    /**
     * The form of the shareable that notifyListenerAndDismiss passes to the listener, produced
     * from shareableParcel by shareableMapper.
     */
    private lateinit var shareable: MediaShareable
    /**
     * The raw argument as received, kept for the plain-text share.
     */
    private lateinit var shareableParcel: Shareable
    /**
     * Read from the "is_admin" argument; stays false until restoreSavedState runs.
     */
    private var isAdmin: Boolean = false

    /**
     * Set through injectDependencies by the application component.
     */
    @set:Inject
    lateinit var shareableMapper: StateMapper

    companion object {
        /**
         * Picks the presentation: isSingle true opens the dialog, false skips it and starts the
         * share sheet right away.
         */
        fun show(
            caller: Any,
            isSingle: Boolean,
            shareable: share.Shareable,
            anchorView: View?
        ) {
            if (isSingle) {
                // A caller that is neither a Fragment nor an AppCompatActivity gets nothing shown
                // when isSingle is true.
                if (caller is Fragment) {
                    showInFragment(caller, isSingle, shareable, anchorView)
                } else if (caller is AppCompatActivity) {
                    showInActivity(caller, isSingle, shareable, anchorView)
                }
            } else {
                // getContextOrNull may give null, in which case share returns without doing
                // anything.
                share(getContextOrNull(caller), shareable)
            }
        }

        private fun showInFragment(
            resultHolder: Fragment,
            isSingle: Boolean,
            shareable: share.Shareable,
            anchorView: View?
        ) {
            val childFragmentManager = resultHolder.childFragmentManager
            // The tag check keeps a second tap from stacking another share dialog on top of one
            // already showing.
            if (childFragmentManager.findFragmentByTag("share") == null) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                val shareDialog = create(shareable, isSingle, anchorView)
                shareDialog.show(
                    fragmentTransaction, "share"
                )
            }
        }

        private fun showInActivity(
            activity: AppCompatActivity,
            isSingle: Boolean,
            shareable: share.Shareable,
            anchorView: View?
        ) {
            val supportFragmentManager = activity.supportFragmentManager
            // The same "share" tag guard, applied to the activity's own fragment manager.
            if (supportFragmentManager.findFragmentByTag("share") == null) {
                supportFragmentManager.beginTransaction().apply {
                    create(shareable, isSingle, anchorView).show(this, "share")
                }
            }
        }

        /**
         * Sends the text as "description\nlink". Every type but File2 gets a deep-link URL from
         * the environment; File2 uses its own url. The when has no else branch, so adding a
         * Shareable subtype fails to compile until it is handled here.
         */
        fun share(context: Context?, shareable: share.Shareable) {

            // A missing context, for example after the caller has detached, just drops the share.
            if (context == null) return

            ShareCompat.IntentBuilder(context)
                .setChooserTitle(R.string.app_name)
                .setType("text/plain")
                .setText(
                    when (shareable) {
                        is share.Shareable.Album -> context.getString(R.string.share_single_album_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Album(shareable.pageId, shareable.shareableId)
                        )

                        is share.Shareable.Article -> context.getString(R.string.share_single_article_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Article(shareable.shareableId)
                        )

                        is share.Shareable.City -> context.getString(R.string.share_single_city_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.City(shareable.shareableId)
                        )

                        is share.Shareable.Contact -> context.getString(R.string.share_single_contact_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Contact(shareable.pageId, shareable.shareableId)
                        )

                        is share.Shareable.Event -> context.getString(R.string.share_single_event_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Event(shareable.shareableId)
                        )

                        is share.Shareable.File2 -> context.getString(R.string.share_single_file_description) + '\n' + shareable.url

                        is share.Shareable.Folder -> context.getString(R.string.share_single_folder_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Folder(shareable.pageId, shareable.shareableId)
                        )

                        is share.Shareable.Page -> context.getString(R.string.share_single_page_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Page(shareable.shareableId)
                        )

                        is share.Shareable.Post -> context.getString(R.string.share_single_post_description) + '\n' + CitiesApplication.getInstance().environment.shareUrl(
                            DeepLink.Post(shareable.shareableId)
                        )
                    }
                )
                .startChooser()
        }

        /**
         * The callers pass their isSingle value as isAdmin, so it becomes the "is_admin" argument
         * that later controls llPage's visibility.
         */
        private fun create(
            parcel: share.Shareable,
            isAdmin: Boolean,
            anchorView: View?
        ): ShareDialogFragment {
            return ShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("shareable", parcel)
                    putBoolean("is_admin", isAdmin)
                    // Stores the anchor's position in the same bundle; restoreSavedState reads it
                    // back from the "x" and "y" keys.
                    DialogAnchor.putPosition(anchorView, this)
                }

            }
        }
    }

    // Dismisses the dialog when a touch goes down outside its content.
    private fun handleOutsideTouch(v: View?, event: MotionEvent): Boolean {
        // Only the first down of a gesture is checked; moves, ups and downs inside binding.root
        // return false, so the touch is not consumed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.root.let {
                if (!it.isPointInside(event.toPointF())) {
                    dismiss()
                    return true
                }
            }
        }
        return false
    }

    private fun onNotifyClick(view: View) {
        notifyListenerAndDismiss()
    }

    private fun onShareClick(view: View) {
        shareAndDismiss()
    }

    private fun shareAndDismiss() {
        share(context, shareableParcel)
        dismiss()
    }

    /**
     * llPage, the row that notifies the listener, is visible only when isAdmin is true.
     */
    override fun applyAdminVisibility(savedInstanceState: Bundle?) {
        binding.llPage.setVisibleIf(isAdmin)
    }

    private fun notifyListenerAndDismiss() {
        // With no listener set, the tap only closes the dialog.
        result?.onNavigate(shareable)
        dismiss()
    }

    override fun applyBackgroundColor() {
        binding.root.setBackgroundColor(lightTheme.backgroundColor())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Dims whatever is behind the dialog at 30 percent.
            window?.setDimAmount(0.3f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned before applyTheme runs and before the root view is returned.
        binding = ShareDialogBinding.inflate(layoutInflater, container, false)
        applyTheme()
        return binding.root
    }

    override fun restoreSavedState(savedInstanceState: Bundle?): Boolean {
        // The let block returns Unit, which is non-null, so the elvis return runs only when the
        // "shareable" entry is missing or the bundle itself is null.
        savedInstanceState?.getParcelableCompat("shareable", share.Shareable::class.java)
            ?.let {
                shareableParcel = it
            }
            ?: return false

        // Needs shareableParcel set on the line above; a mapping that fails or gives null also
        // returns false.
        shareable = shareableMapper
            .mapShareable<MediaShareable>(shareableParcel)
            .getOrNull() as MediaShareable? ?: return false
        isAdmin = savedInstanceState.getBoolean("is_admin")

        // getInt gives 0 for a missing key, so an argument bundle without a position anchors at
        // 0,0.
        setAnchorX(savedInstanceState.getInt("x"))
        setAnchorY(savedInstanceState.getInt("y"))

        return true
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectShareDialog(this)
    }

    override fun resolveResult() {
        var listener: NavigationListener? = null

        // A nested dialog asks its parent fragment first; otherwise the context, usually the host
        // activity, is asked. Any exception from the resolver is swallowed and leaves listener
        // null.
        try {
            if (parentFragment != null) {
                listener =
                    ObjectResolver.resolve(
                        NavigationListener::class,
                        parentFragment
                    )
            } else {
                listener =
                    ObjectResolver.resolve(
                        NavigationListener::class,
                        context
                    )
            }
        } catch (_: Exception) {
        }

        result = listener

        // A host that does not implement NavigationListener is a setup error, reported with the
        // host's class name.
        if (result == null)
            throw IllegalArgumentException(getParentClassName(this) + " must implement " + NavigationListener::class.java)
    }

    override fun setupListeners() {
        // The listener is on the window's decor view so it sees touches over the whole window,
        // including the area around the content.
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            handleOutsideTouch(v, event)
        }

        binding.llPage.setOnClickListener { onNotifyClick(it) }

        binding.firstLayout.setOnClickListener { onShareClick(it) }
    }

    override var result: NavigationListener? = null

    /**
     * The "no result" value for ResultHolder; with Void? as the type, null is the only possible
     * value.
     */
    override val noValue: Void? = null

    override fun clearResult() {
        ResultClearer.clearResult(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window gets its wrap-content size again each time the
        // dialog returns to the foreground.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
