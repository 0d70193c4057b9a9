/*
 * Shows the user's active bonus cards as a list in a bottom sheet and opens a detail screen when a
 * card is tapped. showIn builds the sheet through newInstance, which stores the cards in the
 * arguments bundle under "parcelable". readArguments later restores them into activeBonusCards,
 * and onViewCreated hands them to the adapter. Taps come back to this fragment because the init
 * block makes it the adapter's listener.
 */
package app.bonusworld.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.getParcelableArrayListCompat
import app.loyalty.UserBonusCard
import app.decoration2.LinearSpacingDecoration
import app.pagepost.ui.BaseBottomSheetFragment
import app.ui.binding.RecyclerListBinding2
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import androidx.core.content.ContextCompat
import app.bonus.listener.BonusCardListener
import graphics.utils.dpToPx
import app.bonus.BonusCardItem
import ui.bonus.adapter.BonusListAdapter

class ActiveBonusCardsFragment : BaseBottomSheetFragment(), BonusCardListener {
    private val adapter = BonusListAdapter()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var activeBonusCards: List<UserBonusCard>
    lateinit var binding: RecyclerListBinding2
    override var viewModel: ViewModel? = null

    companion object {
        /**
         * Copies the list into an ArrayList because putParcelableArrayList takes one. The key must
         * match the one readArguments reads.
         */
        fun newInstance(activeBonusCards: List<UserBonusCard>): ActiveBonusCardsFragment {
            val args = Bundle()
            args.putParcelableArrayList("parcelable", ArrayList(activeBonusCards))

            val fragment = ActiveBonusCardsFragment()
            fragment.arguments = args
            return fragment
        }

        fun showIn(fragment: Fragment, activeBonusCards: List<UserBonusCard>) {
            // The tag check stops a second sheet from opening while one is already attached to
            // this child fragment manager, for example on a quick double tap.
            if (fragment.childFragmentManager
                    .findFragmentByTag("active_bonus_cards") == null
            ) {
                val transaction = fragment.childFragmentManager.beginTransaction()
                // Adding to the back stack lets the back button pop the sheet.
                transaction.addToBackStack(null)
                newInstance(activeBonusCards).show(transaction, "active_bonus_cards")
            }
        }
    }


    init {
        adapter.listener = this
    }


    /**
     * Returns true only when the bundle is non-null and holds a list under "parcelable". In every
     * other case it returns false and leaves activeBonusCards unassigned, so the read of it in
     * onViewCreated would throw.
     */
    override fun readArguments(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            val cards = getParcelableArrayListCompat(
                savedInstanceState,
                "parcelable",
                UserBonusCard::class.java
            )
            if (cards != null) {
                activeBonusCards = cards
                return true
            }
        }
        return false
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectActiveBonusCards(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding2.inflate(inflater, container, false)
        binding.subtitleView.setText(R.string.active_bonus_cards_title)
        // Tapping the content area closes the sheet.
        binding.content.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.updateItems(activeBonusCards)
        layoutManager = LinearLayoutManager(view.context)
        with (binding.recyclerView) {
            setBackgroundColor(ContextCompat.getColor(view.context, R.color.cities_content_bg))
            // The spacing values are converted from dp to pixels so the gaps stay the same size
            // across screen densities.
            addItemDecoration(LinearSpacingDecoration(intArrayOf(
                dpToPx(16),
                dpToPx(8),
                0,
                dpToPx(8)), false, false)
            )
            // The labels are needed because, inside with, a bare layoutManager or adapter would
            // refer to the RecyclerView's own property and assign it to itself.
            layoutManager = this@ActiveBonusCardsFragment.layoutManager
            adapter = this@ActiveBonusCardsFragment.adapter
        }
    }

    override fun onBonusCardClicked(bonusCardInterface: BonusCardItem) {
        // When the fragment is detached, context is null and the tap is ignored.
        context?.let { context ->
            SeldeNexDetailActivity.start(context, bonusCardInterface)
        }
    }
}
