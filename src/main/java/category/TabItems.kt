/*
 * Lists a page's chip sections in declaration order, each pairing a drawable id with a string id;
 * the icon is passed through as it is, and the title is turned into text on every read.
 */
package category

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

/** The sections of a page that its row of chips opens, each with its icon and title. */
enum class TabItems(@DrawableRes override val iconUrl: Int, @StringRes private val titleRes: Int) : CategoryItem {
    Header(R.drawable.ic_info_chec_file, R.string.info),
    Photos(R.drawable.photo_view_placeholder, R.string.online_photos),
    Events(R.drawable.ic_events, R.string.events_title),
    Contacts(R.drawable.ic_contact_folder, R.string.search_category_contacts),
    Files(R.drawable.ic_file_bold_24dp, R.string.search_category_files),
    Articles(R.drawable.page_news_image, R.string.search_category_articles),
    Relations(R.drawable.ic_empty_relation, R.string.page_tab_relations);

    /**
     * Not cached: each read calls getString on the application instance, which must exist by then.
     */
    override val title: CharSequence
        get() = CitiesApplication.getInstance().getString(titleRes)
}
