/*
 * Binds a user's account header into a details card in the profile list, and routes taps on the
 * card's rows to a ReportScreen taken from the adapter. The adapter treats rows for the same user
 * id as one item, and shouldNotifyChange decides whether a new header for that user needs a
 * rebind. The view holder stores the latest header and redraws every field from it on each bind.
 */
package ui.items

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import app.extensions.setVisibleIf
import recycling.Recyclable
import app.extensions.differsFrom
import app.recycler.RecyclerItemBinder
import app.profile.model.UserProfileHeader
import app.lists.ReportScreen
import app.lists.ReportScreenProvider
import app.ui.binding.DetailsCardBinding
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class AccountItem(
        private val vhu: UserProfileHeader
) : RecyclerItemBinder<AccountItem.AccountViewHolder>() {

    /** The account header this row shows (getItem() under the property name the profile list reads). */
    @get:JvmName("headerItem")
    val item: UserProfileHeader
        get() = vhu

    /**
     * The superclass's bindPayloads runs first, and then the holder redraws from this header.
     * bindUpdate does not read payloads, so a partial update redraws the whole card.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: AccountViewHolder, position: Int, payloads: MutableList<Any>) {
        super.bindPayloads(adapter, holder, position, payloads)
        holder.bindUpdate(vhu, payloads)
    }

    override fun getLayoutRes()  = R.layout.details_card

    /**
     * Hash and equality use only the user id, so two headers for the same user compare equal even
     * when their name, avatar or bio differ. shouldNotifyChange covers those differences.
     */
    override fun hashCode() = vhu.user.id.hashCode()

    fun getItem() = vhu

    override fun equals(other: Any?) = other is AccountItem && (vhu.user.id == other.vhu.user.id)

    override fun createViewHolder(view: View, adapter: ItemAdapter): AccountViewHolder = AccountViewHolder(view, adapter)

    /**
     * Returns true when a shown field changed: name, bio, website or the upload flag by
     * inequality, and the avatar by differsFrom. For example, a header that differs only in bio
     * triggers a change, while one that differs only in createdAt or headerHeight does not, even
     * though bindContent reads both.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return if (newItem is AccountItem) {
            vhu.name != newItem.vhu.name
                    || vhu.avatar.differsFrom(newItem.vhu.avatar)
                    || vhu.bio != newItem.vhu.bio
                    || vhu.website != newItem.vhu.website
                    || vhu.isUploading != newItem.vhu.isUploading
        } else {
            super.shouldNotifyChange(newItem)
        }
    }

    /**
     * ViewHolder
     */
    class AccountViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable
    {

        lateinit var binding: DetailsCardBinding

        // Null when the adapter is not a ReportScreenProvider, and then every click handler does
        // nothing.
        private var listener: ReportScreen? = null

        // Set on each bindUpdate and read by bindContent and onAvatarClick. Reading it before the
        // first bindUpdate throws.
        lateinit var item: UserProfileHeader

        override fun setupListeners() {
            listener = (adapter as? ReportScreenProvider)?.getReportScreen()
            // Each row maps to one ReportScreen call. The card opens the avatar as an attachment;
            // the other rows call showDialog, showRetry, hideKeyboard, refresh, navigateForward,
            // showEmptyState and navigateBack.
            binding.cardLayout.setOnClickListener { onAvatarClick(this, it) }
            binding.icon8.setOnClickListener { onPhotoClick(this, it) }
            binding.llMyAccount.setOnClickListener { onProfileClick(this, it) }
            binding.layout1.setOnClickListener { onHelpClick(this, it) }
            binding.layout3.setOnClickListener { onSettingsClick(this, it) }
            binding.layout6.setOnClickListener { onLogoutClick(this, it) }
            binding.layout4.setOnClickListener { onDeleteClick(this, it) }
            binding.layout2.setOnClickListener { onSupportClick(this, it) }
        }

        override fun bindViews(view: View) {
            binding = DetailsCardBinding.bind(view)
        }

        override fun onRecycled() {}

        fun bindUpdate(updateObject: UserProfileHeader, payloads: MutableList<Any>) {

            item = updateObject

            bindContent()

        }

        private fun onSettingsClick(holder: AccountViewHolder, view: View) {
            listener?.refresh()
        }

        private fun onLogoutClick(holder: AccountViewHolder, view: View) {
            listener?.navigateForward()
        }

        private fun onDeleteClick(holder: AccountViewHolder, view: View) {
            listener?.showEmptyState()
        }

        private fun onSupportClick(holder: AccountViewHolder, view: View) {
            listener?.navigateBack()
        }

        private fun onHelpClick(holder: AccountViewHolder, view: View) {
            listener?.hideKeyboard()
        }

        private fun onProfileClick(holder: AccountViewHolder, view: View) {
            listener?.showRetry()
        }

        private fun onPhotoClick(holder: AccountViewHolder, view: View) {
            listener?.showDialog()
        }

        private fun onAvatarClick(holder: AccountViewHolder, view: View) {
            listener?.showAttachment(holder.item.avatar)
        }

        private fun bindContent() {

            binding.ivLoading.setSpinning(item.isUploading)
            binding.ivLoading setVisibleIf item.isUploading

            binding.acronym.setUser(item.user, R.drawable.user_avatar_placeholder)
            binding.acronym.imageView.isClickable = false

            // A user with neither an acronym nor a component image is dimmed to 30% opacity.
            // Having either one resets the opacity to full, which a recycled holder needs because
            // it may still carry the dimmed alpha from an earlier user.
            if (item.user.acronym == null && item.user.component.image == null) {
                binding.acronym.alpha = 0.3f
            } else {
                binding.acronym.alpha = 1.0f
            }

            binding.text9.text = item.bio
            // Each text row is hidden when its text is blank, so a bio of only spaces is set but
            // not shown.
            binding.text9 setVisibleIf !item.bio.isBlank()

            binding.text3.text = item.name
            binding.text3 setVisibleIf !item.name.isNullOrBlank()

            binding.text10.text = item.website
            binding.text10 setVisibleIf !item.website.isNullOrBlank()

            // The unverified-email note shows only when the name is not blank and createdAt is
            // null. For example, name "Ann" with createdAt null shows it, while a blank name hides
            // it whatever createdAt is.
            binding.tvEmailNotVerified setVisibleIf (!item.name.isNullOrBlank() && item.createdAt == null)

            with (binding.llMyAccount) {
                // The account row's top margin becomes headerHeight while the other margins are
                // kept. Assigning layoutParams back makes the view apply the change; for example,
                // headerHeight 120 puts the row 120 pixels below its top constraint.
                val margin = layoutParams as ConstraintLayout.LayoutParams
                margin.setMargins(margin.leftMargin, item.headerHeight, margin.rightMargin, margin.bottomMargin)
                layoutParams = margin
            }

        }

    }

}

/** The account card's own rows in the details card: the account row, the upload spinner and the unverified-email note. */
private val DetailsCardBinding.llMyAccount get() = layout5
private val DetailsCardBinding.ivLoading get() = icon7
private val DetailsCardBinding.tvEmailNotVerified get() = text8
