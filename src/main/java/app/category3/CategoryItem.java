/*
 * Read-only item with a photo, two text fields, a selection flag, a category list and a category
 * string for a locale.
 */
package app.category3;

import java.util.List;
import java.util.Locale;

import acronym.ComponentProvider;

import app.image.ImageV2;

public interface CategoryItem extends ComponentProvider {

    ImageV2 getPhoto();

    String getTitle3();

    String getName4();

    boolean isSelected();

    /**
     * CategoryFormatter casts each element to PageCategory.
     */
    List getCategories();

    String getCategoryString(Locale locale);

}
