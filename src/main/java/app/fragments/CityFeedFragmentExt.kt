package app.fragments

import android.content.Context
import app.content.PostCategory
import app.locale.Language
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import model.FilteredPostsArgs

/* The names under which the city feed screen reads the members of the classes it uses. */

/** The language's code, such as "de" or "de-AT". */
fun Language.code(): String = locale.toLanguageTag()

/** The language's name in the app's language. */
fun Language.displayName(): String = locale.displayName

fun PostCategory.title(): String = displayName().orEmpty()

/** The key that filters a feed by the category: its id. */
fun PostCategory.filterKey(): String = id

fun FilteredPostsActivity.Companion.start(context: Context, args: FilteredPostsArgs) = start(context, args.toPageCategory())
