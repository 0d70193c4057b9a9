/*
 * A searchable country list from which the user picks one country; the chosen Country goes to a
 * CountryPickerListener and the picker then closes. The list travels in a Bundle under "key":
 * newInstance writes it into the arguments, onSaveInstanceState writes it back, and
 * restoreCountries reads it, so restoreCountries must run before setupAdapter reads countries.
 * Each Country is wrapped in a CountryItem for ItemListAdapter, each search query becomes an
 * adapter filter, and a row click reports that row's country. The companion builds Country lists
 * from ISO region codes and shows the picker under one tag per fragment manager.
 */
package app.countrypicker

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.country.Country
import app.countryitem.CountryItem
import app.extensions.getParcelableArrayListCompat
import app.extensions.getParentClassName
import app.list.ItemListAdapter
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.picker.CountryPickerListener
import app.ui.AndroidUtils
import app.ui.binding.SearchListBinding6
import com.evtevan.cities.CitiesApplication
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import search.SearchInterface
import search.setSearchInterface
import viewmodel.ViewModelSource
import java.text.Collator
import java.util.Locale
import kotlin.reflect.safeCast


class CountryPickerFragment : BaseFragment(), 
    ResultHolder<CountryPickerListener>,
    SearchInterface,
    ViewModelSource,
    FlexibleAdapter.OnItemClickListener
{

    // Set only by restoreCountries; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var countries: List<Country>

    lateinit var binding: SearchListBinding6
    private var savedViewModel: ViewModel? = null
    // Receiver of the picked country, set through setResult or resolved by onRetry; while null, a
    // click only dismisses.
    private var result: CountryPickerListener? = null

    override fun getResult(): CountryPickerListener? = result

    override fun setResult(value: CountryPickerListener?) {
        result = value
    }
    private lateinit var adapter: ItemListAdapter

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Returning false leaves the touch unconsumed, so the list still scrolls while the keyboard is
    // hidden.
    private fun onTouchHideKeyboard(view: View, event: MotionEvent): Boolean {
        AndroidUtils.hideKeyboardFromView(context, binding.searchView)
        return false
    }


    // Accepts either the arguments or a saved-state bundle, since both store the list under "key";
    // a null bundle or a missing entry gives an empty list, and the method always returns true.
    override fun restoreCountries(bundle: Bundle?): Boolean {

        val list: List<Country>? = if (bundle == null) {null} else {bundle.getParcelableArrayListCompat("key", Country::class.java)}

        countries =
                list ?: emptyList()
        return true
    }

    override fun clearSearch() {
        binding.searchView.clear()
    }

    override fun setupListeners() {
        binding.title.setOnClickListener { view: View -> onCloseClick(view) }
        binding.resultsList.setOnTouchListener { view, motionEvent -> onTouchHideKeyboard(view, motionEvent) }
        binding.searchView.setSearchInterface(this)
    }

    // Needs countries to be set, so it must be called after restoreCountries.
    override fun setupAdapter(bundle: Bundle?) {
        val tmp = ArrayList<CountryItem>()
        for (country in countries) {
            val item = CountryItem(country)
            tmp.add(item)
        }

        // The adapter receives this fragment and is also given it as presenter, so row clicks
        // arrive in onItemClick.
        adapter = ItemListAdapter(tmp as MutableList<CountryItem>, this)

        adapter.setPresenter(this as FlexibleAdapter.OnItemClickListener)
        val lm = LinearLayoutManager(context)
        binding.resultsList.setLayoutManager(lm)
        binding.resultsList.setAdapter(adapter)
    }

    override fun configureSearch(bundle: Bundle?) {
        // A minimum length of 1 means any non-empty text is treated as a query.
        binding.searchView.setMinQueryLength(1)
    }

    override fun onQueryChanged(query: String) {
        adapter.setFilter(query)
        adapter.filterItems()
    }

    // An empty filter followed by filterItems brings back the full list.
    override fun clearQuery() {
        adapter.setFilter("")
        adapter.filterItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchListBinding6.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the same "key" that restoreCountries reads, so the list survives recreation without
        // the caller passing it again.
        outState.putParcelableArrayList("key", ArrayList<Country>(countries))
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectCountryPicker(this)
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        AndroidUtils.hideKeyboardFromView(context, binding.searchView)
        // The item is taken from the adapter at the clicked position, which may be a filtered row;
        // a null item skips the callback but still dismisses.
        val country = adapter.getItem(position) as CountryItem?
        country?.country?.let { result?.setCountryData(it) }
        dismiss()
        return false
    }

    // The listener comes from the parent fragment when this picker is a child (showInFragment),
    // otherwise from the host context (showInActivity); safeCast yields null for a host that does
    // not implement it, which then raises IllegalArgumentException.
    override fun onRetry() {
        var ob: CountryPickerListener? = null
        try {
            if (getParentFragment() != null) {
                ob = CountryPickerListener::class.safeCast(parentFragment)
            } else {
                ob = CountryPickerListener::class.safeCast(context)
            }
        } catch (ignore: Exception) {
        }
        result = ob
        if (result == null) throw IllegalArgumentException(getParentClassName(this) + " must implement " + CountryPickerListener::class.java.toString())
    }

    companion object {
        fun newInstance(countries: List<Country>?, theme: Boolean): CountryPickerFragment {
            val picker =
                CountryPickerFragment()
            val args = Bundle()

            // A null list is stored as an empty list, so restoreCountries always finds an entry.
            args.putParcelableArrayList("key", (countries?.let { ArrayList<Country>(it) })
                ?: ArrayList<Country>()
            )
            args.putBoolean("theme", theme)
            picker.setArguments(args)
            return picker
        }

        /**
         * Builds one Country per code, in input order, then sorts them by display name.
         */
        fun loadCountries(
            context: Context,
            iso2Countries: List<String>
        ): List<Country> {
            val countries: MutableList<Country> =
                ArrayList<Country>()
            val libInstance: PhoneNumberUtil = PhoneNumberUtil.createInstance(context)
            // Builds a locale for every ISO country code
            val locales: MutableList<Locale> = ArrayList<Locale>()
            val isoIterator: Iterator<*> = iso2Countries.iterator()
            while (isoIterator.hasNext()) {
                val supportedCountry: String = isoIterator.next() as String
                // An empty language with the code as region gives a locale whose display name is
                // the country name.
                locales.add(Locale("", supportedCountry))
            }
            val localeIterator: Iterator<*> = locales.iterator()
            while (localeIterator.hasNext()) {
                val locale: Locale = localeIterator.next() as Locale
                val countryCode: String = locale.getCountry().uppercase(Locale.getDefault())
                // For a region libphonenumber does not know, this returns 0.
                val dialCode: Int = libInstance.getCountryCodeForRegion(countryCode)
                val flag: String = flagEmoji(locale)
                val countryName: String = locale.getDisplayCountry()
                countries.add(Country(countryCode, countryName, dialCode, flag))
            }
            val collator: Collator = Collator.getInstance()
            // The Collator follows the default locale, so the order is alphabetical by the user's
            // language rather than by raw character codes.
            countries.sortWith { object1, object2 -> collator.compare(object1.name, object2.name) }
            return countries
        }

        /**
         * Converts country code to an emoji flag for its respective location
         *
         * @param locale  Locale from which the country code is retrieved
         * @return String representation of the country code flag
         */
        fun flagEmoji(locale: Locale): String {
            val countryCode: String = locale.getCountry()
            // Codes shorter than two characters yield an empty string; only the first two
            // characters are used.
            if (TextUtils.isEmpty(countryCode) || countryCode.length < 2) return ""
            // Locale keeps the region in upper case, so 'A'–'Z' map onto the Unicode regional
            // indicator symbols: for "DE", 'D' is 0x44, 0x44 − 0x41 = 3, and 3 + 0x1F1E6 =
            // 0x1F1E9.
            val firstLetter: Int = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
            val secondLetter: Int = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
            // toChars returns a surrogate pair for these code points, and two regional indicators
            // together render as a flag.
            return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
        }

        /**
         * Any caller that is neither a Fragment nor a FragmentActivity is ignored.
         */
        fun show(caller: Any, countries: List<Country>?, theme: Boolean) {
            if (caller is Fragment) showInFragment(caller, countries, theme)
            else if (caller is FragmentActivity) showInActivity(caller, countries, theme)
        }

        fun showInFragment(fragment: Fragment, countries: List<Country>?, theme: Boolean) {
            // The tag lookup keeps a second picker from being stacked while one is already shown.
            if (fragment.getChildFragmentManager().findFragmentByTag("time_picker") == null
            ) {
                // The child manager makes the caller the picker's parent fragment, which onRetry
                // uses to find the listener.
                val fragmentTransaction: FragmentTransaction = fragment.getChildFragmentManager().beginTransaction()
                fragmentTransaction.addToBackStack(null)
                val picker =
                    newInstance(
                        countries,
                        theme
                    )
                picker.show(fragmentTransaction, "time_picker")
            }
        }

        fun showInActivity(
            activity: FragmentActivity,
            countries: List<Country>?,
            theme: Boolean
        ) {
            if (activity.getSupportFragmentManager().findFragmentByTag("time_picker") == null) {
                val fm: FragmentManager = activity.getSupportFragmentManager()
                val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
                // With a back-stack entry, Back pops the picker; no parent fragment exists here,
                // so onRetry falls back to the activity as context.
                fragmentTransaction.addToBackStack(null)
                val picker =
                    newInstance(
                        countries,
                        theme
                    )
                picker.show(fragmentTransaction, "time_picker")
            }
        }

    }


}
