/*
 * Builds one display string from a category item's categories: each category is localized, blank
 * names are dropped, and the rest are joined with ", ". The one-argument entry points take the app
 * locale from LocaleUtilsKt and pass it to the locale-taking overload, which does all the work.
 * getCategoryStringForLocale is a default-argument bridge that forwards to the item's own
 * getCategoryString.
 */
package app.category3;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.category.PageCategory;
import app.extensions.LocaleUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public abstract class CategoryFormatter {

    /** The page's categories in the app's language. */
    public static String formatPageCategories(final CategoryItem categoryItem) {
        return formatCategories(categoryItem, LocaleUtilsKt.getAppLocale());
    }

    /** The same, for callers that name it formatCategories. */
    public static String formatCategories(final CategoryItem categoryItem) {
        return formatPageCategories(categoryItem);
    }

    public static String formatCategories(final CategoryItem categoryItem, final Locale locale) {
        // An empty list returns "" at once. A list whose names are all blank also ends as "",
        // because nothing is left to join.
        if (categoryItem.getCategories().isEmpty())
            return "";

        final Iterable categories = (Iterable) categoryItem.getCategories();
        // The list is presized to the category count, because the categories are a Collection; the
        // 10 applies only to a non-collection Iterable.
        final Collection localized = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));

        for (final Object item : categories) {
            final PageCategory category = (PageCategory) item;
            localized.add(category.localize(locale));
        }

        // Example: names "Food", " ", "Music" keep "Food" and "Music", so the result is "Food,
        // Music".
        final Collection nonBlank = new ArrayList();

        for (final Object element : localized) {
            final String name = (String) element;
            if (!StringsKt.isBlank(name))
                nonBlank.add(element);
        }

        // Joined with the default separator ", ".
        return String.join(", ", nonBlank);
    }

    /**
     * A non-null marker throws. If bit 0 of defaultMask is set, for example mask 1, locale is
     * replaced by null. With mask 0, the given locale goes to getCategoryString unchanged.
     */
    public static String getCategoryStringForLocale(CategoryItem categoryItem, Locale locale, int defaultMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCategoryStringForLocale");
        } else {
            if ((defaultMask & 1) != 0) {
                locale = null;
            }

            return categoryItem.getCategoryString(locale);
        }
    }
}
