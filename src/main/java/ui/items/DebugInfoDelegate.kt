/*
 * Shows a seven-row info card whose rows trigger report-screen actions and whose first row shows
 * the API address only for debug-mode users. The delegate holds a UserProfileHeader and hands it
 * to the holder on every bind, and the holder keeps it for bindApiInfo. Listeners are attached
 * once per holder. Row visibility is decided again on each full bind, so a recycled holder has the
 * API row shown or hidden to match the header it was given.
 */
package ui.items

import com.evtevan.cities.R
import android.view.View
import app.lists.ReportScreen
import app.lists.ReportScreenProvider
import app.profile.model.UserProfileHeader
import app.recycler.RecyclerItemBinder
import app.ui.binding.SevenRowBinding
import app.ui.list.ThemedCardHolder
import com.evtevan.cities.CitiesApplication
import app.extensions.setGone
import app.extensions.setVisible
import adapters.FlexibleItemAdapter as ItemAdapter

class DebugInfoDelegate(private val vhu: UserProfileHeader) :
    RecyclerItemBinder<DebugInfoDelegate.DebugInfoHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_seven_rows_layout

    override fun createViewHolder(itemView: View, adapter: ItemAdapter): DebugInfoHolder {
        return DebugInfoHolder(itemView, adapter)
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: DebugInfoHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        holder.updateItem(vhu, payloads)
    }

    /**
     * All instances are equal and share the class hash code, so the list treats the card as one
     * item whichever header it holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugInfoDelegate) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class DebugInfoHolder(itemView: View, adapter: ItemAdapter) :
        ThemedCardHolder(itemView, adapter) {

        lateinit var binding: SevenRowBinding

        lateinit var item: UserProfileHeader

        private var listener: ReportScreen? = null

        override fun bindViews(view: View) {
            binding = SevenRowBinding.bind(view)
        }

        override fun setupListeners() {
            // Without a ReportScreenProvider adapter, the listener stays null and every row tap is
            // ignored.
            listener = (adapter as? ReportScreenProvider)?.reportScreen
            // Rows are not mapped to actions in visual order: the second row calls showMenu, the
            // fifth calls hideDialog and the third calls showKeyboard. llApi is the first row and
            // can only be tapped while it is visible for debug users.
            binding.secondRow.setOnClickListener(::onFirstActionClick)
            binding.fifthRow.setOnClickListener(::onSecondActionClick)
            binding.thirdRow.setOnClickListener(::onThirdActionClick)
            binding.sixthRow.setOnClickListener(::onFourthActionClick)
            binding.fourthRow.setOnClickListener(::onFifthActionClick)
            binding.seventhRow.setOnClickListener(::onSixthActionClick)
            binding.llApi.setOnClickListener(::onSeventhActionClick)
        }

        private fun onFirstActionClick(view: View) {
            listener?.showMenu()
        }

        private fun onSecondActionClick(view: View) {
            listener?.hideDialog()
        }

        private fun onThirdActionClick(view: View) {
            listener?.showKeyboard()
        }

        private fun onFourthActionClick(view: View) {
            listener?.hideRetry()
        }

        private fun onFifthActionClick(view: View) {
            listener?.dismiss()
        }

        private fun onSixthActionClick(view: View) {
            listener?.scrollToTop()
        }

        private fun onSeventhActionClick(view: View) {
            listener?.hideProgress()
        }


        /**
         * item is set before bindApiInfo reads item.user. When payloads are present nothing is
         * rebound, so the API row keeps the visibility set by the last full bind.
         */
        fun updateItem(updateObject: UserProfileHeader, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                bindApiInfo()
            } else {
                payloads.forEach {
                    when (it) {
                        //In this point you can partially update your UI and eliminate wasteful updates of ViewHolder
                    }
                }
            }
        }

        private fun bindApiInfo() {
            // The label is read from the R.string.info resource through the row's context and
            // followed by fixed text, giving "<info label>: 2.7.0 - 114".
            val version = "${binding.root.context.getString(R.string.info)}: 2.7.0 - 114"
            binding.secondText.text = version
            // The row, its text and its divider are toggled together on each full bind, so they
            // appear or disappear as one unit. The URL text is written only in the visible case,
            // and hidden views keep whatever text they held before.
            if (item.user.isDebugMode) {
                binding.tvApi.setVisible()
                binding.llApi.setVisible()
                binding.vDividerApi.setVisible()
                // The environment is read from the application singleton at bind time, so the URL
                // shown is the one current when the row binds.
                binding.tvApi.text = "API: ${CitiesApplication.getInstance().environment.apiUrl}"
            } else {
                binding.tvApi.setGone()
                binding.llApi.setGone()
                binding.vDividerApi.setGone()
            }
        }

        override fun onRecycled() {
            /*None*/
        }
    }

}

/** The API row of the seven-row card: its first row, text and divider. */
private val SevenRowBinding.llApi get() = firstRow
private val SevenRowBinding.tvApi get() = firstText
private val SevenRowBinding.vDividerApi get() = divider
