/*
 * A bottom sheet built in code with a single button that starts PageDetailActivityV2 for the page
 * id in its arguments and then closes the sheet. show() stores the id in the arguments Bundle and
 * shows the sheet under the tag page_actions, so the id is kept when the fragment is recreated.
 */
package pageactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.evtevan.cities.R
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The actions on a page offered from a list: open the page. */
class PageActionsSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when the sheet was created without arguments, so show() is the
        // way to open it.
        val pageId = requireArguments().getString(PAGE_ID).orEmpty()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.map_open_page)
                setOnClickListener {
                    PageDetailActivityV2.start(requireContext(), pageId)
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val PAGE_ID = "page_id"

        fun show(activity: FragmentActivity, pageId: String) {
            PageActionsSheet().apply { arguments = Bundle().apply { putString(PAGE_ID, pageId) } }
                .show(activity.supportFragmentManager, "page_actions")
        }
    }
}
