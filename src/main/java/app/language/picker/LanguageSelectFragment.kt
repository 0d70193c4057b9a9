/*
 * A fragment that lists the app's supported languages and applies the one the user picks. showIn
 * adds it to a parent's child fragment manager only once. setupLanguageList builds sorted items
 * from the locale config and registers this fragment as the adapter's delegate, so a pick comes
 * back through onResultReceived. binding is set in onCreateView, so bindListeners and
 * setupLanguageList must run after it.
 */
package app.language.picker

import app.extensions.readLocaleConfig
import app.languages.ThemedLanguageItem
import app.locale.Language
import app.navigation3.ItemsAdapter
import app.navigation3.ResultReceiver
import app.pagepost.ui.BaseFragment
import app.ui.binding.RecyclerTextBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtevan.cities.CitiesApplication
import java.util.Locale

class LanguageSelectFragment : BaseFragment(), ResultReceiver {

    companion object {

        /**
         * Starts with an empty arguments Bundle.
         */
        fun create(): LanguageSelectFragment {
            val frag = LanguageSelectFragment()
            frag.arguments = Bundle()
            return frag
        }

        fun showIn(fragment: Fragment) {
            val tag = "select_language"
            // If a fragment with this tag is already attached, nothing happens, so repeated calls
            // do not stack dialogs.
            var frag = fragment.childFragmentManager.findFragmentByTag(tag)
            if (frag == null) {
                val trans = fragment.childFragmentManager.beginTransaction()
                // Added to the back stack so that Back removes it.
                trans.addToBackStack(null)
                frag = create()
                frag.show(trans, tag)
            }
        }
    }

    override val viewModel: ViewModel? = null

    lateinit var binding: RecyclerTextBinding

    override fun bindListeners() {
        binding.titleView.setOnClickListener(::onCloseClick)
    }

    override fun setupLanguageList(savedInstanceState: Bundle?) {
        val supported = readLocaleConfig(resources)
        val config = ConfigurationCompat.getLocales(resources.configuration)
        // Falls back to English when the configuration has no locale.
        val defaultLocale = config.get(0)
            ?: Locale.ENGLISH

        // Mark the supported language that matches the current configuration
        val langs = (0 until supported.size()).mapNotNull {
            // Null entries are skipped. Only language codes are compared, so with a device set to
            // en both en-US and en-GB would be marked.
            supported.get(it)?.let { locale ->
                Language(locale, locale.language == defaultLocale.language)
            }
        }.map {
            ThemedLanguageItem(it)
        }.toMutableList()

        if (langs.size > 1) {
            // Sorts by the display name, which is itself shown in the default locale, using plain
            // string order.
            langs.sortWith(LocaleNameComparator())
        }
        
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LanguageSelectFragment.context)
            // Registering the delegate is what routes a tapped item to onResultReceived.
            adapter = ItemsAdapter(langs).apply { setDelegate(this@LanguageSelectFragment) }
        }
    }

       class LocaleNameComparator : Comparator<ThemedLanguageItem> {
           override fun compare(s1: ThemedLanguageItem, s2: ThemedLanguageItem): Int {
               return compareValues(s1.item.locale.displayLanguage, s2.item.locale.displayLanguage)
           }
       }

    private fun onCloseClick(view: View) = dismiss()

    override fun onResultReceived(language: Language) {
        // Replaces the app locale list with just the chosen locale.
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.create(language.locale),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Not attached to the parent here; the fragment system attaches the returned view.
        binding = RecyclerTextBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectLanguageSelect(this)
    }
}
