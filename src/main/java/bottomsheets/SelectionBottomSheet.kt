/*
 * Builds a vertical list in code from the arguments that show writes: a title, a message, and one
 * tappable row for each item name. A tap passes the row's index to the parent and then closes the
 * sheet. The title, message and names travel in the arguments Bundle, so the sheet can rebuild its
 * view from them.
 */
package bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui2.TextHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.DialogResultCallback
import graphics.utils.dpToPx
import selection.SelectableItem

/**
 * A sheet that lists items to choose one from, under a title and a message. The position of the
 * chosen item goes to the host fragment as the request code of onDialogResult.
 */
class SelectionBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // 16 dp is converted to pixels once. It serves as the padding around the whole list and as
        // the top and bottom padding of each row.
        val padding = 16.dpToPx()
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // The title and the message each get a TextView, and only the title gets the Material
        // title text style.
        listOf("title", "message").forEach { key ->
            val text = TextView(requireContext())
            TextHolder.applyOrHide(args.getParcelable(key), text)
            if (key == "title") text.setTextAppearance(android.R.style.TextAppearance_Material_Title)
            content.addView(text)
        }
        // If the names array is missing, orEmpty gives an empty list, so no rows are shown and
        // nothing throws.
        args.getStringArray("names").orEmpty().forEachIndexed { position, name ->
            content.addView(TextView(requireContext()).apply {
                text = name
                setPadding(0, padding, 0, padding)
                setOnClickListener { onItemChosen(position) }
            })
        }
        return content
    }

    private fun onItemChosen(position: Int) {
        (parentFragment as? DialogResultCallback)?.onDialogResult(this, position)
        dismiss()
    }

    companion object {
        private const val TAG = "selection"

        fun show(fragment: Fragment, items: List<SelectableItem>, title: TextHolder, message: TextHolder) {
            SelectionBottomSheet().apply {
                arguments = Bundle().apply {
                    // ids and names are written in the same order as items, so position i in names
                    // matches items[i].
                    putStringArray("ids", items.map { it.id }.toTypedArray())
                    putStringArray("names", items.map { it.name }.toTypedArray())
                    putParcelable("title", title)
                    putParcelable("message", message)
                }
            }.show(fragment.childFragmentManager, TAG)
        }
    }
}
